/*
 * Lists the authorization kinds a payment may need; JSON "3DS" maps to _3DS.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public enum AuthorizationType {

    NOT_REQUIRED,

    PEX_STRONG,

    PAY_BY_LINK,

    CVV,

    @SerializedName("3DS")
    _3DS;

}
