/*
 * Single-method callback that hands the implementer an AppPaymentMethod.
 */
package pl.ixdavia.payment.section.callback;

import pl.ixdavia.payment.AppPaymentMethod;

public interface PaymentMethodListener {

    void onPaymentMethodSelected(AppPaymentMethod paymentMethod);
}
