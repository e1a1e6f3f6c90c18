/*
 * Factory for when no further authorization is needed: it ignores the payment result and returns a
 * new PaymentSuccessEvent, which is itself an AuthorizationEvent.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Factory creating generic success payment event with no extra routines.
 */
public final class PaymentSuccessEventFactory extends AuthorizationEventFactory {
    @Override
    public final AuthorizationEvent createEvent(OrderPaymentResult orderPaymentResult) {
        return new PaymentSuccessEvent();
    }
}
