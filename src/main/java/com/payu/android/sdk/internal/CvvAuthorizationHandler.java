/*
 * Chain link that matches only results whose authorization equals CVV and yields a CVV event
 * factory for them.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

public final class CvvAuthorizationHandler implements AuthorizationHandler {
    @Override
    public Optional<AuthorizationEventFactory> handle(OrderPaymentResult orderResult) {
        // Putting the constant first makes a null authorization compare false instead of throwing.
        return Optional.fromNullable(OrderPaymentResult.PaymentAuthorization.CVV.equals(orderResult.getAuthorization()) ?
                new CvvAuthorizationEventFactory() : null);
    }
}
