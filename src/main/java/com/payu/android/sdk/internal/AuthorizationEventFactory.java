/*
 * Abstract base that turns a payment result into the event starting the next authorization step,
 * with each subclass picking one event type.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Factory creating an {@link com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent}
 * from an {@link com.payu.android.sdk.payment.model.OrderPaymentResult}.
 */
public abstract class AuthorizationEventFactory {

    /**
     * The subclasses shown here read the result's authorization details, its redirect URI, or
     * nothing at all.
     */
    public abstract AuthorizationEvent createEvent(OrderPaymentResult orderPaymentResult);
}
