/*
 * Contract for a host activity that supplies the selected payment method and the bank-transfer and
 * linked-account method lists.
 */
package pl.ixdavia.payment;

import pl.ixdavia.common.ActivityComponent;

public interface PaymentMethodsSource extends ActivityComponent {
    AppPaymentMethod getSelectedMethod();
    com.google.common.collect.ImmutableList<AppPaymentMethod> getBankTransferMethods();
    com.google.common.collect.ImmutableList<AppPaymentMethod> getLinkedAccountMethods();
}
