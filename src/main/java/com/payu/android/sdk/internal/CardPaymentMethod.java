/*
 * Display description of a card. The name shows the formatted card number, joined with " - " to an
 * optional suffix.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Joiner;
import com.payu.android.sdk.payment.model.PaymentMethodDescription;

public final class CardPaymentMethod implements PaymentMethodDescription {
    private final CardNumberFormatter formatter = new CardNumberFormatter();
    private String imageUri;
    private String cardNumber;
    private String suffix;

    public CardPaymentMethod(String imageUri, String cardNumber, String suffix) {
        this.cardNumber = cardNumber;
        this.suffix = suffix;
        this.imageUri = imageUri;
    }

    @Override
    public String getDisplayName() {
        // The static formatter is used here.
        String formattedNumber = CardNumberFormatter.format(cardNumber);
        Joiner joiner = Joiner.on(" - ")
                .skipNulls();

        // skipNulls drops a null suffix, so the result is then just the formatted number. With
        // suffix "Main" it is "<formatted> - Main".
        return joiner.join(formattedNumber, suffix);
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }
}
