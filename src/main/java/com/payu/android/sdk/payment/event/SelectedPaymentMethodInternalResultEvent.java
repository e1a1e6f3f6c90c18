/*
 * Carries the selected payment method's view model, or null when none was selected. The getter
 * returns that null as it is, so readers must check for it.
 */
package com.payu.android.sdk.payment.event;

import android.support.annotation.Nullable;

import com.payu.android.sdk.payment.model.PaymentMethodViewModel;

public class SelectedPaymentMethodInternalResultEvent {

    private PaymentMethodViewModel paymentMethodViewModel;

    public SelectedPaymentMethodInternalResultEvent(@Nullable PaymentMethodViewModel paymentMethodViewModel) {
        this.paymentMethodViewModel = paymentMethodViewModel;
    }

    public PaymentMethodViewModel getPaymentMethodViewModel() {
        return paymentMethodViewModel;
    }
}
