/*
 * Gson target for an OAuth-style token response with snake_case field names, plus the user id and
 * email.
 */
package com.payu.android.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    /**
     * A primitive long, so it reads 0 when the field is absent.
     */
    @SerializedName("expires_in")
    public long expiresIn;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("payu_user_id")
    public String payuUserId;

    @SerializedName("payu_user_email")
    public String payuUserEmail;

}
