/*
 * Holds the payment API, the method store and both buses, and copies them into a
 * DeletePaymentMethodRequest's package-private fields. This must happen before execute, including
 * after the request is rebuilt from a Parcel.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodStore;
import com.payu.android.sdk.internal.rest.request.Request;

public final class DeletePaymentMethodRequestMembersInjector implements RequestInjector<DeletePaymentMethodRequest> {

    private PaymentApi paymentApi;

    private EventBus eventBus;

    private PaymentMethodStore paymentMethodStore;

    private EventPublisher errorBus;

    public DeletePaymentMethodRequestMembersInjector(PaymentApi paymentApi, PaymentMethodStore paymentMethodStore,
                                                     EventBus eventBus, EventPublisher errorBus) {
        this.paymentApi = paymentApi;
        this.paymentMethodStore = paymentMethodStore;
        this.eventBus = eventBus;
        this.errorBus = errorBus;
    }

    @Override
    public final void inject(Request request) {
        // The cast throws ClassCastException for any other Request type.
        DeletePaymentMethodRequest actualRequest = (DeletePaymentMethodRequest) request;
        actualRequest.paymentApi = paymentApi;
        actualRequest.eventBus = eventBus;
        actualRequest.paymentMethodStore = paymentMethodStore;
        actualRequest.errorBus = errorBus;
    }

}
