package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class CvvChallengeHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        // An amount of exactly 11000 yields CVV authorization with a random paymentId; any other
        // amount is passed on.
        if (payload.amount == 11000) {
            PaymentResult.PaymentResultBuilder builder = new PaymentResult.PaymentResultBuilder();
            builder.paymentId = UUID.randomUUID().toString();
            builder.redirectUri = "http://redirect.example?refReqId=123";
            builder.authorization = PaymentResult.AuthorizationType.CVV;
            return Optional.O(builder.build());
        } else {
            return Optional.absent();
        }
    }
}
