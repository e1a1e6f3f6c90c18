/*
 * Pairs a detection state with an optional payment method description. The state-only constructor
 * leaves the description null, so callers must allow for a null description, for example when the
 * state is NOT_INSTALLED.
 */
package com.payu.android.sdk.payment.application;

import com.payu.android.sdk.payment.model.PaymentMethodDescription;

public class PayuApplicationDetectionResult {

    public enum PayuApplicationState {
        NOT_INSTALLED, UPDATE_REQUIRED, AVAILABLE
    }

    private PaymentMethodDescription paymentMethodDescription;

    private PayuApplicationState payuApplicationState;

    public PayuApplicationDetectionResult(PaymentMethodDescription paymentMethodDescription,
                                          PayuApplicationState payuApplicationState) {
        this.paymentMethodDescription = paymentMethodDescription;
        this.payuApplicationState = payuApplicationState;
    }

    public PayuApplicationDetectionResult(PayuApplicationState payuApplicationState) {
        this(null, payuApplicationState);
    }

    public PaymentMethodDescription getPaymentMethodDescription() {
        return paymentMethodDescription;
    }

    public PayuApplicationState getPayuApplicationState() {
        return payuApplicationState;
    }
}
