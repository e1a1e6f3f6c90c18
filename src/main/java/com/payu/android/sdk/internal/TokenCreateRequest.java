/*
 * Token-creation request: an envelope typed TOKEN_CREATE with TokenCreateData under "data". sender
 * stays null unless it is set.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class TokenCreateRequest extends RequestEnvelope {

    @SerializedName("data")
    public TokenCreateData data;

    public TokenCreateRequest(TokenCreateData data) {
        super(RequestType.TOKEN_CREATE);
        this.data = data;
    }

}
