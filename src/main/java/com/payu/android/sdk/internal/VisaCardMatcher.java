/*
 * Chain link that recognizes 13- or 16-character Visa numbers, masked or plain.
 */
package com.payu.android.sdk.internal;

import java.util.regex.Pattern;

/**
 * Matches Visa cards
 */
public final class VisaCardMatcher extends CardTypeMatcher {
    private Pattern pattern;

    public VisaCardMatcher() {
        // The number starts with 4, then has 12 digits or '*' and optionally 3 more.
        // "4111********1111" matches, while a 14-character number does not.
        this.pattern = Pattern.compile("^4[0-9*]{12}(?:[0-9*]{3})?$");
    }

    @Override
    public CardType match(String cardNumber) {
        return pattern.matcher(cardNumber).find() ? CardType.VISA : matchNext(cardNumber);
    }
}
