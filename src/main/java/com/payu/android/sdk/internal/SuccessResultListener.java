package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.payment.event.PaymentSuccessEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Emits {@link com.payu.android.sdk.payment.event.PaymentSuccessEvent}.
 */
public final class SuccessResultListener implements PaymentResultListener {
    private final EventPublisher context;
    private final PaymentProgressTracker tracker;

    /**
     * @param tracker tracker reset before the event is emitted.
     * @param context {@link EventPublisher} context used
     */
    public SuccessResultListener(EventPublisher context, PaymentProgressTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public void onPaymentResult(Context androidContext, OrderPaymentResult orderPaymentResult) {
        // Order is kept: listeners of PaymentSuccessEvent only run after the tracker has been
        // cleared.
        tracker.reset();
        context.publish(new PaymentSuccessEvent());
    }
}
