/*
 * Holds a user's access token, its creation time and lifetime, and the refresh token. The
 * SerializedName annotations fix the JSON keys under Gson.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.payu.android.sdk.payment.model.MerchantOAuthAccessToken;

import java.util.Arrays;

public class UserCredentials {


    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("time_to_live")
    public long timeToLive;

    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * The empty constructor leaves the strings null and the numbers zero.
     */
    public UserCredentials() {

    }

    public UserCredentials(final String token, final long createdAt, final long ttl,
            final String refreshToken) {
        this.accessToken = token;
        this.createdAt = createdAt;
        this.timeToLive = ttl;
        this.refreshToken = refreshToken;
    }

    /**
     * A merchant token becomes credentials with zero creation time, zero lifetime and no refresh
     * token, so it carries no expiry data.
     */
    public static UserCredentials fromMerchantToken(MerchantOAuthAccessToken merchantToken) {
        return new UserCredentials(
                merchantToken.getAccessToken(),
                0,
                0,
                null
        );
    }

    /**
     * Equality requires the exact same class plus all four fields, so a subclass instance never
     * equals a UserCredentials. hashCode below hashes the same four fields, which keeps the two
     * consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserCredentials that = (UserCredentials) o;

        return Objects.equal(this.accessToken, that.accessToken)
                && Objects.equal(this.timeToLive, that.timeToLive)
                && Objects.equal(this.createdAt, that.createdAt)
                && Objects.equal(this.refreshToken, that.refreshToken);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.accessToken, this.timeToLive, this.createdAt,
                this.refreshToken});
    }

    /**
     * The labels in the output differ from both the field names and the JSON names.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("mAccessToken", this.accessToken)
                .add("mTimeToLiveSeconds", this.timeToLive)
                .add("mCreatedAtSeconds", this.createdAt)
                .add("mRefreshToken", this.refreshToken)
                .toString();
    }
}
