/*
 * Visitor that gives the request pay-method type for a token: card gives CARD_TOKEN, PBL gives
 * PBL, financial product gives BANK_TOKEN.
 */
package com.payu.android.sdk.internal;

/**
 * Maps tokens to payment method types.
 */
public final class PaymentMethodTypeVisitor implements PaymentTokenVisitor<PayMethodType> {
    @Override
    public PayMethodType visitCard(CardToken self) {
        return PayMethodType.CARD_TOKEN;
    }

    @Override
    public PayMethodType visitPbl(PblToken self) {
        return PayMethodType.PBL;
    }

    @Override
    public PayMethodType visitFinProduct(FinancialProductToken self) {
        return PayMethodType.BANK_TOKEN;
    }
}
