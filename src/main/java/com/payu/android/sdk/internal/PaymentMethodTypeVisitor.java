package com.payu.android.sdk.internal;

/**
 * Maps tokens to payment method types.
 */
public final class PaymentMethodTypeVisitor implements PaymentTokenVisitor<OrderRequest.PayMethodType> {
    /**
     * Each token kind maps to one fixed type sent in the order's pay method.
     */
    @Override
    public OrderRequest.PayMethodType visitCard(CardToken self) {
        return OrderRequest.PayMethodType.CARD_TOKEN;
    }

    @Override
    public OrderRequest.PayMethodType visitPbl(PblToken self) {
        return OrderRequest.PayMethodType.PBL;
    }

    @Override
    public OrderRequest.PayMethodType visitFinProduct(FinancialProductToken self) {
        // Financial products are sent as BANK_TOKEN.
        return OrderRequest.PayMethodType.BANK_TOKEN;
    }
}
