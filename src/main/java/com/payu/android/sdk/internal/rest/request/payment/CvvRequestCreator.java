/*
 * CREATOR for CvvRequest; createFromParcel calls the public Parcel constructor and newArray
 * returns an array of nulls.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class CvvRequestCreator implements Parcelable.Creator<CvvRequest> {
    public final CvvRequest createFromParcel(Parcel parcel) {
        return new CvvRequest(parcel);
    }

    public final CvvRequest[] newArray(int size) {
        return new CvvRequest[size];
    }
}
