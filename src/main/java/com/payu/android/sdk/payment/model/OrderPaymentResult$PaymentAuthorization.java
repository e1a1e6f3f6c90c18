package com.payu.android.sdk.payment.model;

import com.google.gson.annotations.SerializedName;

public enum OrderPaymentResult$PaymentAuthorization {
    /**
     * A Java name cannot start with a digit, so _3DS carries the JSON value "3DS". The other
     * constants use their own names.
     */
    NOT_REQUIRED, PEX_STRONG, PAY_BY_LINK, CVV, @SerializedName("3DS") _3DS
}
