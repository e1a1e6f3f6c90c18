/*
 * Visitor with one method for each concrete PaymentToken class; each token's accept picks the
 * method.
 */
package com.payu.android.sdk.internal;

public interface PaymentTokenVisitor<T> {
    T visitCard(CardToken card);

    T visitPbl(PblToken pbl);

    T visitFinProduct(FinancialProductToken product);
}
