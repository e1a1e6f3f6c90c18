/*
 * Wraps one OAuth access token string so it can pass between Android components as a Parcelable;
 * the parcel holds just that string. Equality and hash code both follow the token alone, so two
 * wrappers of the same string are interchangeable as map keys.
 */
package com.payu.android.sdk.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.util.Arrays;

public class MerchantOAuthAccessToken implements Parcelable {

    public static final Creator<MerchantOAuthAccessToken> CREATOR = new Creator<MerchantOAuthAccessToken>() {

        @Override
        public MerchantOAuthAccessToken[] newArray(int size) {
            return new MerchantOAuthAccessToken[size];
        }

        @Override
        public MerchantOAuthAccessToken createFromParcel(Parcel in) {
            return new MerchantOAuthAccessToken(in);
        }
    };
    private String accessToken;

    public MerchantOAuthAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    MerchantOAuthAccessToken(Parcel in) {
        accessToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MerchantOAuthAccessToken that = (MerchantOAuthAccessToken) o;

        return Objects.equal(this.accessToken, that.accessToken);
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array: a null token hashes to 31, which agrees with
        // equals treating two null tokens as equal.
        return Arrays.hashCode(new Object[]{accessToken});
    }

    /**
     * Only a non-null, non-empty string counts: null and "" give false, while " " gives true
     * because nothing is trimmed.
     */
    public boolean isValid() {
        return !Strings.isNullOrEmpty(accessToken);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }
}
