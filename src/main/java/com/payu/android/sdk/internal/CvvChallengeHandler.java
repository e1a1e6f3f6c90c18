/*
 * Chain step that answers only an order of exactly 11000. It returns a CVV-authorization result
 * with a fresh random payment id and a fixed redirect URI; any other amount returns absent, so the
 * next handler is tried.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class CvvChallengeHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        if (payload.totalAmount == 11000) {
            PaymentResultBuilder builder = new PaymentResultBuilder();
            builder.paymentId = UUID.randomUUID().toString();
            builder.redirectUri = "http://redirect.example?refReqId=123";
            builder.authorization = AuthorizationType.CVV;
            return Optional.of(builder.build());
        } else {
            return Optional.absent();
        }
    }
}
