/*
 * Chain link that matches masked or plain Maestro numbers and otherwise defers to the next
 * matcher.
 */
package com.payu.android.sdk.internal;

import java.util.regex.Pattern;

/**
 * Matches Maestro cards
 */
public final class MaestroCardMatcher extends CardTypeMatcher {
    private Pattern pattern;

    public MaestroCardMatcher() {
        // The number starts with 50, 56-58 or 60-69, then has 11 digits or '*' and an optional 3-6
        // more: 13 or 16-19 characters in total. "5018********1234" matches.
        this.pattern = Pattern.compile("^(5[06-8]|6[0-9])[0-9*]{11}(?:[0-9*]{3,6})?$");
    }

    @Override
    public CardType match(String cardNumber) {
        // A null number skips the regex and goes to the next matcher.
        boolean itsMaestro = cardNumber == null ? false : pattern.matcher(cardNumber).find();

        return itsMaestro ? CardType.MAESTRO : matchNext(cardNumber);
    }
}
