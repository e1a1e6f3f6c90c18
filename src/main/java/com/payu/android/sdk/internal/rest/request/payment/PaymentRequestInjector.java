/*
 * Keeps final references to the event publisher, method finder, payment API and visitor, and hands
 * the same four to each PaymentRequest passed to inject so that its execute can run.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodFinder;
import com.payu.android.sdk.internal.PaymentMethodVisitor;
import com.payu.android.sdk.internal.rest.request.Request;

public final class PaymentRequestInjector implements RequestInjector<PaymentRequest> {
    private final EventPublisher eventBus;
    private final PaymentMethodVisitor paymentContext;
    private final PaymentMethodFinder paymentMethodSelector;
    private final PaymentApi paymentMethodProvider;

    /**
     * Arguments arrive as publisher, finder, API, visitor; the assignments below run in another
     * order, but each value lands in its matching field.
     */
    public PaymentRequestInjector(EventPublisher eventBus,
            PaymentMethodFinder paymentMethodSelector,
            PaymentApi paymentMethodProvider, PaymentMethodVisitor paymentContext) {
        this.paymentMethodSelector = paymentMethodSelector;
        this.paymentMethodProvider = paymentMethodProvider;
        this.paymentContext = paymentContext;
        this.eventBus = eventBus;
    }

    @Override
    public final void inject(Request request) {
        // The cast throws ClassCastException for any other Request type.
        PaymentRequest typedRequest = (PaymentRequest) request;
        typedRequest.eventBus = eventBus;
        typedRequest.paymentContext = paymentContext;
        typedRequest.paymentMethodSelector = paymentMethodSelector;
        typedRequest.paymentMethodProvider = paymentMethodProvider;
    }
}
