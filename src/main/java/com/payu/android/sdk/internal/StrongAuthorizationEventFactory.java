/*
 * Builds a PexStrongAuthorizationInApplication event from a payment result, carrying both its
 * authorization details and its mobile redirect URI.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.internal.payment.method.strategy.PexStrongAuthorizationInApplication;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Factory creating strong user authentication routine event.
 */
public final class StrongAuthorizationEventFactory extends AuthorizationEventFactory {
    @Override
    public final AuthorizationEvent createEvent(OrderPaymentResult orderPaymentResult) {
        // Unlike the CVV and web factories, this one also passes on the redirect URI, which the
        // in-app strong authorization step receives.
        return new PexStrongAuthorizationInApplication(orderPaymentResult.getAuthorizationDetails(),
                orderPaymentResult.getRedirectMobileUri());
    }
}
