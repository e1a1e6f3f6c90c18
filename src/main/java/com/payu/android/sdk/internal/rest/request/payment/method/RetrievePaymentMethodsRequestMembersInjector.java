/*
 * Stores the payment API, the event bus and the methods mapper, and copies them into a
 * RetrievePaymentMethodsRequest's package-private fields. This must happen before execute, because
 * a request created from a Parcel has all three fields null.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodsMapper;
import com.payu.android.sdk.internal.rest.request.Request;

public final class RetrievePaymentMethodsRequestMembersInjector implements RequestInjector<RetrievePaymentMethodsRequest> {

    private EventBus eventBus;

    private PaymentApi paymentApi;

    private PaymentMethodsMapper paymentMethodsMapper;

    public RetrievePaymentMethodsRequestMembersInjector(PaymentApi paymentApi, EventBus eventBus,
                                                        PaymentMethodsMapper paymentMethodsMapper) {
        this.eventBus = eventBus;
        this.paymentApi = paymentApi;
        this.paymentMethodsMapper = paymentMethodsMapper;
    }

    @Override
    public final void inject(Request request) {
        // The cast throws ClassCastException for any other Request type.
        RetrievePaymentMethodsRequest actualRequest = (RetrievePaymentMethodsRequest) request;

        actualRequest.eventBus = eventBus;
        actualRequest.paymentApi = paymentApi;
        actualRequest.paymentMethodsMapper = (paymentMethodsMapper);
    }

}
