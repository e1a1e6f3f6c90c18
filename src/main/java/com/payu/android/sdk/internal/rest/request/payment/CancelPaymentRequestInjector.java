/*
 * Gives each CancelPaymentRequest it receives the same PaymentService, which its execute needs.
 * The cast in inject throws ClassCastException for any other Request type.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.PaymentService;
import com.payu.android.sdk.internal.rest.request.Request;

public final class CancelPaymentRequestInjector implements RequestInjector<CancelPaymentRequest> {
    PaymentService service;

    public CancelPaymentRequestInjector(PaymentService service) {
        this.service = service;
    }

    @Override
    public final void inject(Request request) {
        CancelPaymentRequest typedRequest = (CancelPaymentRequest) request;
        typedRequest.service = service;
    }
}
