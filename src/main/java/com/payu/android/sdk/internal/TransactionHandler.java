/*
 * Contract that maps one order request to a payment result; the card, PEX and pay-by-link handlers
 * implement it.
 */
package com.payu.android.sdk.internal;

public interface TransactionHandler {
    PaymentResult handle(OrderRequest orderRequest);
}
