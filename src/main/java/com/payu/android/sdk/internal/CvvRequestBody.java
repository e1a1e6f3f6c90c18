/*
 * JSON body that pairs a CvvPayload under "data" with a fixed "request" value of "auth.cvv".
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class CvvRequestBody {

    @SerializedName("data")
    public CvvPayload data;

    @SerializedName("request")
    final String request = "auth.cvv";

}
