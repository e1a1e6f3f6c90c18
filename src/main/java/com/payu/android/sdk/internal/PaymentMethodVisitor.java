/*
 * Token visitor fixed to produce one PaymentExecutor per token kind.
 */
package com.payu.android.sdk.internal;

public interface PaymentMethodVisitor extends PaymentTokenVisitor<PaymentExecutor> {
}
