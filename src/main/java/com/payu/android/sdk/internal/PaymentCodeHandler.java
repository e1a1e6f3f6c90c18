/*
 * Visitor mapping a payment token to an integer code: 1 for card and financial product tokens, 2
 * for a PblToken.
 */
package com.payu.android.sdk.internal;

public final class PaymentCodeHandler implements PaymentTokenVisitor<Integer> {

    @Override
    public final Integer visitCard(CardToken cardToken) {
        return 1;
    }

    @Override
    public final Integer visitPbl(PblToken token) {
        return 2;
    }

    @Override
    public final Integer visitFinProduct(FinancialProductToken financialProductToken) {
        return 1;
    }
}
