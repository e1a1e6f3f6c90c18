/*
 * Order-creation body with currency, notify URL, description, external order id, total amount,
 * payment methods and continue URL. It has value equality, hashing and a debug string over all
 * seven fields.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class OrderRequest {

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("notifyUrl")
    private String notifyUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("extOrderId")
    private String extOrderId;

    /**
     * A boxed Long, so the amount may be null; Objects.equal in equals handles that case.
     */
    @SerializedName("totalAmount")
    public Long totalAmount;

    /**
     * The constructor does not take this field, so it stays null until it is assigned directly.
     * equals and hashCode still include it, so an order with methods and one without them are not
     * equal.
     */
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

        // Compares every field null-safely. For example, two orders that differ only in
        // continueUrl are not equal.
        return Objects.equal(currencyCode, that.currencyCode)
               && Objects.equal(notifyUrl, that.notifyUrl)
               && Objects.equal(description, that.description)
               && Objects.equal(extOrderId, that.extOrderId)
               && Objects.equal(totalAmount, that.totalAmount)
               && Objects.equal(payMethods, that.payMethods)
               && Objects.equal(continueUrl, that.continueUrl);

    }

    public int hashCode() {
        // Hashes the same seven fields that equals compares.
        return Arrays.hashCode(new Object[]{currencyCode, notifyUrl, description, extOrderId,
                totalAmount, payMethods, continueUrl});
    }

    public String toString() {
        // The labels carry an "m" prefix, and payMethods appears as "mPaymentMethods".
        return MoreObjects.toStringHelper(this)
                 .add("mCurrencyCode", currencyCode)
                 .add("mNotifyUrl", notifyUrl)
                 .add("mDescription", description)
                 .add("mExtOrderId", extOrderId)
                 .add("mTotalAmount", totalAmount)
                 .add("mPaymentMethods", payMethods)
                 .add("mContinueUrl", continueUrl)
                 .toString();
    }

}
