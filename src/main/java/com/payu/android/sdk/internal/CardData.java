/*
 * Holds a card's number, expiry month, expiry year and CVV, which Gson writes under the names in
 * the annotations.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class CardData {
    @SerializedName("number")
    public String number;

    @SerializedName("expirationMonth")
    private String expirationMonth;

    @SerializedName("expirationYear")
    private String expirationYear;

    @SerializedName("cvv")
    private String cvv;

    /**
     * Arguments come in number, month, year, CVV order, and all of them are kept as strings.
     */
    public CardData(String number, String expirationMonth, String expirationYear, String cvv) {
        this.number = number;
        this.cvv = cvv;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

}
