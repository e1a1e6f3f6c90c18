/*
 * Chain link that ends matching early for numbers whose length is outside 13 to 16 characters.
 */
package com.payu.android.sdk.internal;

public final class CardLengthMatcher extends CardTypeMatcher {
    public CardLengthMatcher() {

    }

    @Override
    public CardType match(String cardNumber) {
        // A null number counts as length 0, so it yields UNKNOWN without reaching the next
        // matcher.
        int length = cardNumber != null ? cardNumber.length() : 0;
        // True for any length outside 13..16, whether too long or too short. A 12-character number
        // gives UNKNOWN, and a 16-character one is passed on.
        boolean tooShort = length > 16 || length < 13;
        return tooShort ? CardType.UNKNOWN : matchNext(cardNumber);
    }
}
