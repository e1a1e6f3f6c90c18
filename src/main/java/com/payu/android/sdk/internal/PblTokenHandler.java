/*
 * Handles every pay-by-link order the same way, whatever the amount: a random payment id,
 * PAY_BY_LINK authorization and a fixed redirect to the mock pay-by-link page.
 */
package com.payu.android.sdk.internal;

import java.util.UUID;

public final class PblTokenHandler implements TransactionHandler {

    @Override
    public PaymentResult handle(OrderRequest orderRequest) {
        PaymentResultBuilder builder = new PaymentResultBuilder();
        builder.authorization = AuthorizationType.PAY_BY_LINK;
        builder.redirectUri = "https://mockpages.example/index_pbl.html";
        builder.paymentId = UUID.randomUUID().toString();
        return builder.build();
    }
}
