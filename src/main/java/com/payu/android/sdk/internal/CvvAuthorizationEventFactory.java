/*
 * Wraps the authorization details of a payment result in a CvvAuthorizationEvent, which carries
 * them into the CVV step.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.event.CvvAuthorizationEvent;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Factory creating CVV authorization routine event.
 */
public final class CvvAuthorizationEventFactory extends AuthorizationEventFactory {
    @Override
    public final AuthorizationEvent createEvent(OrderPaymentResult orderPaymentResult) {
        // Only the authorization details are passed on, and every other field of the result is
        // dropped.
        return new CvvAuthorizationEvent(orderPaymentResult.getAuthorizationDetails());
    }
}
