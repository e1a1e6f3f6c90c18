/*
 * Base response exposing the "status" object; subclasses such as SavedCardResponse add a data
 * payload.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    public ResponseStatus status;

    public StatusResponse() {
    }
}
