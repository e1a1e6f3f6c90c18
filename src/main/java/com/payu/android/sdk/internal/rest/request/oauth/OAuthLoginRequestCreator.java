/*
 * Serves as OAuthLoginRequest.CREATOR, rebuilding requests through the package-private Parcel
 * constructor; newArray returns an array of nulls.
 */
package com.payu.android.sdk.internal.rest.request.oauth;

import android.os.Parcel;
import android.os.Parcelable;

final class OAuthLoginRequestCreator implements Parcelable.Creator<OAuthLoginRequest> {
    public final OAuthLoginRequest createFromParcel(Parcel parcel) {
        return new OAuthLoginRequest(parcel);
    }

    public final OAuthLoginRequest[] newArray(int size) {
        return new OAuthLoginRequest[size];
    }
}
