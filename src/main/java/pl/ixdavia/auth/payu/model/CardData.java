/*
 * Holds the card number, CVV and expiry month and year as strings, which TokenRequest copies into
 * its card JSON object. The values are stored as given, without checks, and the class is
 * Serializable.
 */
package pl.ixdavia.auth.payu.model;

import java.io.Serializable;

public final class CardData implements Serializable {
    private final String number;
    private final String cvv;
    private final String expirationMonth;
    private final String expirationYear;

    public CardData(String number, String cvv, String month, String year) {
        this.number = number;
        this.cvv = cvv;
        this.expirationMonth = month;
        this.expirationYear = year;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getCvv() {
        return this.cvv;
    }

    public final String getExpirationMonth() {
        return this.expirationMonth;
    }

    public final String getExpirationYear() {
        return this.expirationYear;
    }
}
