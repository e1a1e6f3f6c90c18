/*
 * Picks the preselected payment method from the server tokens plus an optional locally stored
 * card, then hands the choice and the full token list to PaymentMethodSorter. PBL tokens that were
 * never used before cannot be selected. A saved selection is honoured through PaymentMethodStore;
 * otherwise a single eligible token is selected and its digest saved as the new selection.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodFinderImpl implements PaymentMethodFinder {

    private PaymentMethodStore paymentMethodStore;

    private LocalCardsStore localCardsStore;

    private UsedPblStore usedPblStore;

    private PaymentMethodSorter paymentMethodSorter;

    public PaymentMethodFinderImpl(PaymentMethodStore paymentMethodStore,
                                   LocalCardsStore localCardsStore,
                                   UsedPblStore usedPblStore,
                                   PaymentMethodSorter paymentMethodSorter) {
        this.paymentMethodStore = paymentMethodStore;
        this.localCardsStore = localCardsStore;
        this.usedPblStore = usedPblStore;
        this.paymentMethodSorter = paymentMethodSorter;
    }

    @Override
    public Optional<PaymentToken> find(PaymentTokens paymentTokens) {
        List<PaymentToken> remotePaymentMethods = paymentTokens.getPaymentTokens();
        LocalCardsState localCardsState = localCardsStore.getLocalCards();
        // The local card counts only when its card field is non-null, and it is appended after all
        // remote tokens.
        Optional<LocalCardsState> localCardsStateHolder = localCardsState.card != null
                ? Optional.fromNullable(localCardsState)
                : Optional.<LocalCardsState>absent();
        Optional localCardHolder =
            localCardsStateHolder.transform(new Function<LocalCardsState, Object>() {
                @Override
                public Object apply(LocalCardsState from) {
                    return from.card;
                }
            });
        // allTokens keeps every token, including PBL tokens never used before; only
        // availableTokens below is filtered.
        ArrayList allTokens = Lists.newArrayList(Iterables.concat((Iterable) remotePaymentMethods,
            (Iterable) Optional.presentInstances((Iterable) Lists.newArrayList(new Optional[] {localCardHolder}))));

        PaymentMethodStore store = this.paymentMethodStore;
        final List<String> usedPblIds = usedPblStore.getUsedPblList();

        // PBL tokens are kept only when they were used before, all other tokens are kept
        List availableTokens = FluentIterable.from(allTokens)
            .filter(Predicates.or(
                Predicates.and(Predicates.instanceOf(PblToken.class), new Predicate() {
                    @Override
                    public boolean apply(Object arg) {
                        PaymentToken paymentToken = (PaymentToken) arg;
                        return usedPblIds.contains(paymentToken.getToken());
                    }
                }),
                Predicates.not(Predicates.instanceOf(PblToken.class))))
            .toList();

        // With a saved id, store.select receives the first available token that passes both
        // StoredIdPredicate and PaymentMethodStorePredicate (or absent when none does), together
        // with the available list. The auto-select branch is skipped.
        Optional<String> storedIdHolder = store.selectionStore.getSelectedMethod();
        Optional selected;
        if (storedIdHolder.isPresent()) {
            selected = store.select(Iterables.tryFind(availableTokens,
                Predicates.and(new StoredIdPredicate(store, storedIdHolder),
                    new PaymentMethodStorePredicate(store))), availableTokens);
        } else {
            // With no saved selection, a token is auto-selected only when exactly one is available
            // and the store's activeMethodVisitor accepts it. Zero or several available tokens select nothing.
            if (availableTokens.size() == 1) {
                // Example: two remote cards plus a local card give three available tokens, so
                // nothing is selected. A single card alone is selected if activeMethodVisitor
                // accepts it.
                selected = Optional.of(availableTokens.get(0));
            } else {
                selected = Optional.absent();
            }
            if (!selected.isPresent()
                || !((PaymentToken) selected.get()).accept(store.activeMethodVisitor).booleanValue()) {
                selected = Optional.absent();
            }
            if (selected.isPresent()) {
                // The digest of the token, not the raw token, is what gets saved as the selected
                // method.
                store.selectionStore.setSelectedMethod(
                    StringDigest.digest(((PaymentToken) selected.get()).getToken()));
            }
        }

        // The sorter receives allTokens, not the filtered list.
        return paymentMethodSorter.sort(selected, allTokens);
    }
}
