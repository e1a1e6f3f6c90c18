package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the payment methods added last (the pending tokens) first.
 */
public final class PaymentMethodSorter {

    public final Supplier<List<String>> orderProvider;

    public PaymentMethodSorter(final PendingTokenStore pendingTokenStore, StringDigest stringDigest) {
        this.orderProvider = new Supplier<List<String>>() {
            @Override
            public List<String> get() {
                return pendingTokenStore.getNewTokens();
            }
        };
    }

    /**
     * The tokens named in order come first, in that order; the others follow as given.
     */
    public FluentIterable<PaymentToken> sort(List<PaymentToken> tokens, List<String> order) {
        List<PaymentToken> sorted = new ArrayList<>();
        for (String id : order) {
            for (PaymentToken token : tokens) {
                if (id.equals(token.getToken()) && !sorted.contains(token)) {
                    sorted.add(token);
                }
            }
        }
        for (PaymentToken token : tokens) {
            if (!sorted.contains(token)) {
                sorted.add(token);
            }
        }
        return FluentIterable.from(sorted);
    }

    /**
     * A pending token among the tokens wins over the given selection.
     */
    public Optional<PaymentToken> sort(Optional<PaymentToken> selected, List<PaymentToken> tokens) {
        List<String> order = orderProvider.get();
        List<PaymentToken> sorted = sort(tokens, order).toList();
        if (!sorted.isEmpty() && order.contains(sorted.get(0).getToken())) {
            return Optional.of(sorted.get(0));
        }
        return selected;
    }
}
