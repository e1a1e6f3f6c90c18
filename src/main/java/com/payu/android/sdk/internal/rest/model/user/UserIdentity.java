/*
 * Pairs an email with a merchant POS id, named for JSON by SerializedName and passed between
 * components as a Parcelable through UserIdentityCreator.
 */
package com.payu.android.sdk.internal.rest.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserIdentity implements Parcelable {
    public static final Parcelable.Creator<UserIdentity> CREATOR =
            new UserIdentityCreator();

    @SerializedName("email")
    public String email;

    @SerializedName("merchantPosId")
    public String merchantPosId;

    public UserIdentity(String email, String merchantPosId) {
        this.email = email;
        this.merchantPosId = merchantPosId;
    }

    /**
     * Package-private, so unparceling goes through UserIdentityCreator in the same package; it
     * reads email then merchantPosId, the order writeToParcel writes them.
     */
    UserIdentity(Parcel parcel) {
        email = parcel.readString();
        merchantPosId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(email);
        parcel.writeString(merchantPosId);
    }
}
