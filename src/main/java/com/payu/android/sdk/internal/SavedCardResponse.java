/*
 * Status response whose "data" field carries the saved card's token and mask.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class SavedCardResponse extends StatusResponse {

    @SerializedName("data")
    public SavedCardData data;

    public SavedCardResponse() {
    }
}
