package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class NotRequiredHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        // Always returns a present result, so as the last link it ends every chain that reaches
        // it.
        PaymentResult.PaymentResultBuilder builder = new PaymentResult.PaymentResultBuilder();
        builder.paymentId = UUID.randomUUID().toString();
        builder.authorization = PaymentResult.AuthorizationType.NOT_REQUIRED;
        return Optional.O(builder.build());
    }
}
