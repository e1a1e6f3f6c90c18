/*
 * Token-creation payload made of card data, an email, an agreement flag and a language field.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class TokenCreateData {
    @SerializedName("card")
    public CardData card;

    /**
     * Always "pl-PL", because no constructor or setter changes it.
     */
    @SerializedName("language")
    private String language = "pl-PL";

    @SerializedName("email")
    private String email;

    @SerializedName("agreement")
    private String agreement;

    public TokenCreateData(CardData card, String email, boolean agreement) {
        this.card = card;
        this.email = email;
        // Sent as the string "true" or "false".
        this.agreement = String.valueOf(agreement);
    }

}
