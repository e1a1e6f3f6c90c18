/*
 * Response status that holds a numeric code and a StatusCode value.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class ResponseStatus {

    @SerializedName("code")
    public Integer code;

    @SerializedName("statusCode")
    public StatusCode statusCode;
}
