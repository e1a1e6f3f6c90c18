/*
 * Success flag and message; the no-argument constructor leaves success false and message null.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class SimpleResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    public SimpleResponse() {
    }

    public SimpleResponse(final boolean success, final String message) {
        this.success = success;
        this.message = message;
    }
}
