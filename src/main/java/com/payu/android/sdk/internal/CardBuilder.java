/*
 * Mutable holder of a card's name, number, image URL and bank name.
 */
package com.payu.android.sdk.internal;

public final class CardBuilder {
    public String name;

    public String number;

    public String imageUrl;

    public String bankName;

    public CardBuilder() {
    }

}
