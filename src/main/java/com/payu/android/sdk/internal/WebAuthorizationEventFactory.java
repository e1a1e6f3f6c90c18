/*
 * Wraps a payment result's authorization details in a WebAuthorizationEvent for the web-based
 * authorization step.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.event.WebAuthorizationEvent;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Factory creating web authorization routine event.
 */
public final class WebAuthorizationEventFactory extends AuthorizationEventFactory {
    @Override
    public final AuthorizationEvent createEvent(OrderPaymentResult orderPaymentResult) {
        // Other fields of the result, such as the redirect URI, are not passed on.
        return new WebAuthorizationEvent(orderPaymentResult.getAuthorizationDetails());
    }
}
