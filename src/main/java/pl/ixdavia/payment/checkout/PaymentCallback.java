/*
 * Receives a payment's outcome: the PayResult on success, or a bare onError signal on failure.
 */
package pl.ixdavia.payment.checkout;

import pl.ixdavia.api.model.PayResult;

public interface PaymentCallback {
    void onResult(PayResult result);
    void onError();
}
