package com.payu.android.sdk.internal;

import com.google.b.a.ak;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Order body. payMethods is not a constructor argument and is assigned afterwards, yet it still
 * takes part in equality, hashing and toString.
 */
public final class OrderRequest {

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("notifyUrl")
    private String notifyUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("extOrderId")
    private String extOrderId;

    @SerializedName("totalAmount")
    public Long totalAmount;

    @SerializedName("payMethods")
    public PayMethods payMethods;

    @SerializedName("continueUrl")
    public String continueUrl;

    public OrderRequest(String currencyCode, String notifyUrl, String description,
                        String extOrderId, Long totalAmount, String continueUrl) {
        this.currencyCode = currencyCode;
        this.notifyUrl = notifyUrl;
        this.description = description;
        this.extOrderId = extOrderId;
        this.totalAmount = totalAmount;
        this.continueUrl = continueUrl;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderRequest that = (OrderRequest) o;

        // Compares all seven fields, the same set hashed below. When adding a field, add it to
        // both.
        return ak.equal(currencyCode, that.currencyCode)
               && ak.equal(notifyUrl, that.notifyUrl)
               && ak.equal(description, that.description)
               && ak.equal(extOrderId, that.extOrderId)
               && ak.equal(totalAmount, that.totalAmount)
               && ak.equal(payMethods, that.payMethods)
               && ak.equal(continueUrl, that.continueUrl);

    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{currencyCode, notifyUrl, description, extOrderId,
                totalAmount, payMethods, continueUrl});
    }

    public String toString() {
        return ak.M(this)
                 .h("mCurrencyCode", currencyCode)
                 .h("mNotifyUrl", notifyUrl)
                 .h("mDescription", description)
                 .h("mExtOrderId", extOrderId)
                 .h("mTotalAmount", totalAmount)
                 .h("mPaymentMethods", payMethods)
                 .h("mContinueUrl", continueUrl)
                 .toString();
    }

}
