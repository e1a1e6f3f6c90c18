/*
 * Final step of the card chain: it answers every order with a no-authorization result and a random
 * payment id, so a chain ending here never reaches an absent result.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.UUID;

final class NotRequiredHandler extends ChainedHandler {

    @Override
    protected Optional<PaymentResult> handleStep(OrderRequest payload) {
        PaymentResultBuilder builder = new PaymentResultBuilder();
        builder.paymentId = UUID.randomUUID().toString();
        builder.authorization = AuthorizationType.NOT_REQUIRED;
        return Optional.of(builder.build());
    }
}
