/*
 * Financial-product payment token that adds an account number, image URL, name and gateway status
 * to the inherited merchant token, and routes visitors to visitFinProduct.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FinancialProductToken extends PaymentToken {

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("finProductImageUrl")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("gatewayStatus")
    public GatewayStatus gatewayStatus;

    public FinancialProductToken(String token, String name, String accountNumber,
                                 String imageUrl, GatewayStatus gatewayStatus) {
        super(token);
        this.name = name;
        this.accountNumber = accountNumber;
        this.imageUrl = imageUrl;
        this.gatewayStatus = gatewayStatus;
    }

    /**
     * Declared final, so subclasses always dispatch to visitFinProduct.
     */
    @Override
    public final <T> T accept(PaymentTokenVisitor<T> visitor) {
        return visitor.visitFinProduct(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        FinancialProductToken that = (FinancialProductToken) o;

        // name and gatewayStatus are not compared; equality needs the same class, token, account
        // number and image URL.
        return Objects.equal(accountNumber, that.accountNumber) && Objects.equal(imageUrl, that.imageUrl);

    }

    @Override
    public int hashCode() {
        // Hashes the inherited hash together with the same two fields that equals compares, so
        // equal tokens hash alike.
        return Arrays.hashCode(new Object[]{super.hashCode(), accountNumber, imageUrl});
    }

    @Override
    public String toString() {
        // Shows the account number under the label "iban" and leaves out the token, name and
        // status.
        return MoreObjects.toStringHelper(this)
                .add("iban", accountNumber)
                .add("imageUrl", imageUrl)
                .toString();
    }

}
