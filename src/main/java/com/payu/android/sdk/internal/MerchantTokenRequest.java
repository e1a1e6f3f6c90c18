package com.payu.android.sdk.internal;

import com.google.b.a.ak;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Body carrying only a merchant token. Equality and hash depend on that token alone, so two
 * requests for one token compare equal.
 */
public final class MerchantTokenRequest {

    @SerializedName("merchantToken")
    public String merchantToken;

    public MerchantTokenRequest(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MerchantTokenRequest that = (MerchantTokenRequest) o;

        return ak.equal(merchantToken, that.merchantToken);

    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{merchantToken});
    }

}
