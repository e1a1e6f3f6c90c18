/*
 * Visitor returning the value shown for a payment token: the formatted masked card number for a
 * card, the account number for a financial product, and null for a PblToken, which callers must
 * allow for.
 */
package com.payu.android.sdk.internal;

public final class PaymentValueHandler implements PaymentTokenVisitor<String> {

    private CardNumberFormatter resolver;

    @Override
    public final String visitCard(CardToken token) {
        return CardNumberFormatter.format(token.cardNumberMasked);
    }

    @Override
    public final String visitPbl(PblToken token) {
        return null;
    }

    @Override
    public final String visitFinProduct(FinancialProductToken financialProductToken) {
        return financialProductToken.accountNumber;
    }

    public PaymentValueHandler(CardNumberFormatter resolver) {
        this.resolver = resolver;
    }
}
