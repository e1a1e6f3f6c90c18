/*
 * Request body that carries one merchant token under "merchantToken" and has value equality.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class MerchantTokenRequest {

    @SerializedName("merchantToken")
    public String merchantToken;

    public MerchantTokenRequest(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    /**
     * Equal only to another instance of this exact class with a matching token; two null tokens
     * count as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MerchantTokenRequest that = (MerchantTokenRequest) o;

        return Objects.equal(merchantToken, that.merchantToken);

    }

    /**
     * Hashes the single token, which keeps it consistent with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{merchantToken});
    }

}
