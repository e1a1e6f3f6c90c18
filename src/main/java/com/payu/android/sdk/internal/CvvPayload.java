package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as the data of CvvRequestBody. Both fields are plain strings.
 */
public final class CvvPayload {

    @SerializedName("refReqId")
    public String refReqId;

    @SerializedName("cvv")
    public String cvv;

}
