/*
 * Gson target for the "error" and "error_description" fields of an error body.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error")
    String error;

    @SerializedName("error_description")
    String errorDescription;

}
