package com.payu.android.sdk.internal;

import java.util.UUID;

public final class PexTokenHandler implements TransactionHandler {

    @Override
    public PaymentResult handle(OrderRequest orderRequest) {
        PaymentResult.PaymentResultBuilder builder = new PaymentResult.PaymentResultBuilder();
        builder.paymentId = UUID.randomUUID().toString();
        if(orderRequest.amount == 15000) {
            builder.redirectUri = "https://mockpages.example/index_pex.html";
            builder.authorization = PaymentResult.AuthorizationType.PEX_STRONG;
        } else if(orderRequest.amount == 14000) {
            builder.redirectUri = "https://mockpages.example/index_pex.html";
            builder.redirectMobileUri = "mtm://pl.mbank.PAY?ticket=664df89d868a7ebce077f4456b22e349ae110c8bcb20184459203f02b867b1bc";
            builder.authorization = PaymentResult.AuthorizationType.PEX_STRONG;
        } else {
            builder.authorization = PaymentResult.AuthorizationType.NOT_REQUIRED;
        }

        return builder.build();
    }
}
