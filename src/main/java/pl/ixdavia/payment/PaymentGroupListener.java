/*
 * Callback that receives the payment group the user picked.
 */
package pl.ixdavia.payment;

import pl.ixdavia.payment.type.PaymentGroup;

public interface PaymentGroupListener {
    void onGroupSelected(PaymentGroup group);
}
