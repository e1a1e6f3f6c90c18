/*
 * Last link of the chain. It matches every result and yields a payment-success event factory.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

public final class FallbackAuthorizationHandler implements AuthorizationHandler {

    @Override
    public Optional<AuthorizationEventFactory> handle(OrderPaymentResult orderResult) {
        return Optional.of(new PaymentSuccessEventFactory());
    }
}
