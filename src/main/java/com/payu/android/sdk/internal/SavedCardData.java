/*
 * A saved card's token and masked number, read from "token" and "mask".
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class SavedCardData {

    @SerializedName("token")
    public String token;

    @SerializedName("mask")
    public String mask;

}
