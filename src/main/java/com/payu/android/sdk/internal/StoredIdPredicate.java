/*
 * Tests each payment token against one stored choice; an absent storedId passes null to
 * isSelected, so no token matches.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Matches the payment token whose digest is the stored choice.
 */
final class StoredIdPredicate implements Predicate<Object> {

    private final PaymentMethodStore store;
    private final Optional<String> storedId;

    StoredIdPredicate(PaymentMethodStore store, Optional<String> storedId) {
        this.store = store;
        this.storedId = storedId;
    }

    @Override
    public boolean apply(Object token) {
        // isSelected digests the token's text and compares it with the stored digest; a token with
        // null text never matches.
        return store.isSelected(storedId.orNull(), ((PaymentToken) token).getToken());
    }
}
