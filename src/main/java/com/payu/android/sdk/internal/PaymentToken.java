/*
 * Serializable base of CardToken, PblToken and FinancialProductToken. It holds the merchant token,
 * defines equality by class and getToken(), and leaves visitor dispatch to each subclass through
 * accept.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public abstract class PaymentToken implements Serializable {

    @SerializedName("merchantToken")
    private String merchantToken;

    public PaymentToken(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    /**
     * Leaves merchantToken null; it is package-private, so only code in the same package can call
     * it.
     */
    PaymentToken() {
    }

    public String getToken() {
        return merchantToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentToken that = (PaymentToken) o;

        // Uses getToken() rather than the field, so a subclass override such as PblToken's decides
        // equality. Tokens of different classes are never equal.
        return Objects.equal(getToken(), that.getToken());

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getToken()});
    }

    public abstract <T> T accept(PaymentTokenVisitor<T> visitor);

}
