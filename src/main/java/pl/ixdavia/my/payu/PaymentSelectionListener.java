/*
 * Implemented by the hosting activity; receives the payment tapped in the list.
 */
package pl.ixdavia.my.payu;

import pl.ixdavia.api.model.MyPayment;

public interface PaymentSelectionListener {
    void onPaymentSelected(MyPayment payment);
}
