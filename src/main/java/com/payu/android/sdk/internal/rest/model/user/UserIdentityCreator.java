/*
 * Rebuilds UserIdentity objects for the CREATOR field by calling the package-private Parcel
 * constructor; newArray returns an array of nulls.
 */
package com.payu.android.sdk.internal.rest.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserIdentityCreator implements Parcelable.Creator<UserIdentity> {
    public final UserIdentity createFromParcel(Parcel parcel) {
        return new UserIdentity(parcel);
    }

    public final UserIdentity[] newArray(int size) {
        return new UserIdentity[size];
    }
}
