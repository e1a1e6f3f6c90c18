package com.payu.android.sdk.internal;

/**
 * Template for card type matcher.
 */
public abstract class CardTypeMatcher {
    public CardTypeMatcher next;

    /**
     * @param cardNumber number to parse
     * @return parsed card type
     */
    public abstract CardType match(String cardNumber);

    protected final CardType matchNext(String cardNumber) {
        // End of chain: with no next matcher the number is UNKNOWN.
        return next == null ? CardType.UNKNOWN : next.match(cardNumber);
    }
}
