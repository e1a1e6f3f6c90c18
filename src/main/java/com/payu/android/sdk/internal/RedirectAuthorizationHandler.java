/*
 * Chain link that sends _3DS, PAY_BY_LINK and PEX_STRONG results to web authorization. CVV and
 * NOT_REQUIRED results return absent and move on down the chain.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import java.util.List;

public final class RedirectAuthorizationHandler implements AuthorizationHandler {
    private static final List<OrderPaymentResult.PaymentAuthorization> AUTHORIZATIONS = com.google.common.collect.Lists.newArrayList(
            new OrderPaymentResult.PaymentAuthorization[]{
                    OrderPaymentResult.PaymentAuthorization._3DS,
                    OrderPaymentResult.PaymentAuthorization.PAY_BY_LINK,
                    OrderPaymentResult.PaymentAuthorization.PEX_STRONG});

    @Override
    public Optional<AuthorizationEventFactory> handle(OrderPaymentResult orderResult) {
        AuthorizationEventFactory eventFactory = null;

        // A linear lookup in three elements. A null authorization is simply not contained.
        if (AUTHORIZATIONS.contains(orderResult.getAuthorization())) {
            eventFactory = new WebAuthorizationEventFactory();
        }

        return Optional.fromNullable(eventFactory);
    }
}
