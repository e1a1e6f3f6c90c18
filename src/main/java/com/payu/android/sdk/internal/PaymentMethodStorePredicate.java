package com.payu.android.sdk.internal;

import com.google.common.base.Predicate;

/**
 * Matches the payment tokens that can be used now (see ActiveMethodVisitor).
 */
final class PaymentMethodStorePredicate implements Predicate<Object> {

    private final PaymentMethodStore store;

    PaymentMethodStorePredicate(PaymentMethodStore store) {
        this.store = store;
    }

    @Override
    public boolean apply(Object token) {
        return ((PaymentToken) token).accept(store.activeMethodVisitor);
    }
}
