/*
 * Callback that receives a finished order payment result together with the Android context.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.payment.model.OrderPaymentResult;

public interface PaymentResultListener {
    void onPaymentResult(Context context, OrderPaymentResult orderPaymentResult);
}
