/*
 * Token predicate that answers true only for PBL tokens and false for cards and financial
 * products.
 */
package com.payu.android.sdk.internal;

public final class PblOnlyVisitor implements PaymentTokenVisitor<Boolean> {
    @Override
    public Boolean visitCard(CardToken self) {
        return false;
    }

    @Override
    public Boolean visitPbl(PblToken self) {
        return true;
    }

    @Override
    public Boolean visitFinProduct(FinancialProductToken self) {
        return false;
    }
}
