/*
 * Chain step that answers only an order of exactly 13000. It returns a 3DS-type result with a
 * random payment id, a redirect to the CVV mock page and a continue URL; any other amount returns
 * absent.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class CvvThreeDsHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        if (payload.totalAmount == 13000) {
            PaymentResultBuilder builder = new PaymentResultBuilder();
            builder.paymentId = UUID.randomUUID().toString();
            builder.redirectUri = "https://mockpages.example/index_cvv.html";
            builder.continueUrl = "https://checkout.example/pl/standard/co/summary";
            // The type is _3DS as in ThreeDsChallengeHandler; only the redirect page differs.
            builder.authorization = AuthorizationType._3DS;
            return Optional.of(builder.build());
        } else {
            return Optional.absent();
        }
    }
}
