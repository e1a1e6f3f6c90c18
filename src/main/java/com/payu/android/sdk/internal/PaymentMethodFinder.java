/*
 * Chooses an optional payment token from the tokens the server returned.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

public interface PaymentMethodFinder {

    Optional<PaymentToken> find(PaymentTokens paymentTokens);
}
