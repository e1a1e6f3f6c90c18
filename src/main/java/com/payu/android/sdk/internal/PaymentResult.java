/*
 * Serializable outcome of a payment: its id, redirect URIs, required authorization kind and
 * continue URL. Gson reads these fields from JSON, and callers read them as public fields.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentResult implements Serializable {

    @SerializedName("paymentId")
    public String paymentId;

    @SerializedName("redirectUri")
    public String redirectUri;

    @SerializedName("redirectMobileUri")
    public String redirectMobileUri;

    @SerializedName("authorization")
    public AuthorizationType authorization;

    @SerializedName("continueUrl")
    public String continueUrl;

    /**
     * Arguments follow field order, and PaymentResultBuilder passes its same-named fields in this
     * order.
     */
    public PaymentResult(final String aPaymentId, final String aRedirectUri, final String aRedirectMobileUri, final AuthorizationType aAuthorization, final String aContinueUrl) {
        paymentId = aPaymentId;
        redirectUri = aRedirectUri;
        redirectMobileUri = aRedirectMobileUri;
        authorization = aAuthorization;
        continueUrl = aContinueUrl;
    }

}
