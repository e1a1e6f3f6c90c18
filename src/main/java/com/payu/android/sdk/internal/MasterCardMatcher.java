/*
 * Chain link that recognizes 16-character MasterCard numbers, masked or plain.
 */
package com.payu.android.sdk.internal;

import java.util.regex.Pattern;

/**
 * Detects MasterCard cards.
 */
public final class MasterCardMatcher extends CardTypeMatcher {
    private Pattern pattern;

    public MasterCardMatcher() {
        // The number starts with 51-55 and has 14 more digits or '*'. "5412********1234" matches,
        // while a 15-character number does not.
        this.pattern = Pattern.compile("^5[1-5][0-9*]{14}$");
    }

    @Override
    public CardType match(String cardNumber) {
        return pattern.matcher(cardNumber).find() ? CardType.MASTER_CARD : matchNext(cardNumber);
    }
}
