/*
 * Request body that holds one payment id under "paymentId"; only the constructor sets the id, and
 * there is no getter.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class PaymentIdRequest {

    @SerializedName("paymentId")
    private String paymentId;

    public PaymentIdRequest(String paymentId) {
        this.paymentId = paymentId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentIdRequest that = (PaymentIdRequest) o;

        // Both equality and the hash below rest on paymentId alone, and a null matches only a
        // null.
        return Objects.equal(paymentId, that.paymentId);

    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{paymentId});
    }

}
