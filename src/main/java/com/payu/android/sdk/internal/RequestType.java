/*
 * Request types; TOKEN_CREATE is written as "TokenCreateRequest", and its code is not stored.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public enum RequestType {

    @SerializedName("TokenCreateRequest")
    TOKEN_CREATE(0);

    RequestType(int code) {
    }

}
