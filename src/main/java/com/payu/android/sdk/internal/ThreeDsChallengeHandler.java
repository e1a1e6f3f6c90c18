/*
 * Chain step that answers only an order of exactly 12000. It returns a 3DS result with a random
 * payment id, the 3DS mock redirect page and a continue URL; any other amount returns absent, so
 * the next handler is tried.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class ThreeDsChallengeHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        if (payload.totalAmount == 12000) {

            PaymentResultBuilder builder = new PaymentResultBuilder();
            builder.paymentId = UUID.randomUUID().toString();
            builder.redirectUri = "https://mockpages.example/index.html";
            builder.continueUrl = "https://checkout.example/pl/standard/co/summary";
            builder.authorization = AuthorizationType._3DS;
            return Optional.of(builder.build());
        } else {
            return Optional.absent();
        }
    }
}
