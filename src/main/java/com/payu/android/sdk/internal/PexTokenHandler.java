/*
 * Mock PEX handler that picks the authorization type by exact order amount; every result gets a
 * random payment id.
 */
package com.payu.android.sdk.internal;

import java.util.UUID;

public final class PexTokenHandler implements TransactionHandler {

    @Override
    public PaymentResult handle(OrderRequest orderRequest) {
        PaymentResultBuilder builder = new PaymentResultBuilder();
        builder.paymentId = UUID.randomUUID().toString();
        // 15000 gets strong authorization with a web redirect only. 14000 also gets a fixed mobile
        // app URI. Any other amount, for example 10000, needs no authorization and has no
        // redirect.
        if(orderRequest.totalAmount == 15000) {
            builder.redirectUri = "https://mockpages.example/index_pex.html";
            builder.authorization = AuthorizationType.PEX_STRONG;
        } else if(orderRequest.totalAmount == 14000) {
            builder.redirectUri = "https://mockpages.example/index_pex.html";
            builder.redirectMobileUri = "mtm://pl.mbank.PAY?ticket=664df89d868a7ebce077f4456b22e349ae110c8bcb20184459203f02b867b1bc";
            builder.authorization = AuthorizationType.PEX_STRONG;
        } else {
            builder.authorization = AuthorizationType.NOT_REQUIRED;
        }

        return builder.build();
    }
}
