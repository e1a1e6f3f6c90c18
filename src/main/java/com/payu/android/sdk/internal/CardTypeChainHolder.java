/*
 * Wraps the head of a CardTypeMatcher chain; the public field can be replaced.
 */
package com.payu.android.sdk.internal;

/**
 * Holds chain of {@link CardTypeMatcher}s.
 */
public final class CardTypeChainHolder {
    public CardTypeMatcher matcherChain;

    public CardTypeChainHolder(CardTypeMatcher matcherChain) {
        this.matcherChain = matcherChain;
    }
}
