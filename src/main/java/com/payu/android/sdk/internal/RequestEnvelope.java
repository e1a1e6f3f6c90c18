/*
 * Base JSON envelope with an optional public sender and a request type fixed at construction.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class RequestEnvelope {

    @SerializedName("sender")
    public String sender;

    @SerializedName("request")
    private RequestType request;

    public RequestEnvelope(RequestType request) {
        this.request = request;
    }

}
