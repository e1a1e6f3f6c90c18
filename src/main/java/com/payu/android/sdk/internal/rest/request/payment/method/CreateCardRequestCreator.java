/*
 * Parcelable factory that rebuilds a CreateCardRequest through its package-private Parcel
 * constructor and allocates typed arrays for the Android framework.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

final class CreateCardRequestCreator implements Parcelable.Creator<CreateCardRequest> {
    @Override
    public final CreateCardRequest createFromParcel(Parcel source) {
        return new CreateCardRequest(source);
    }

    @Override
    public final CreateCardRequest[] newArray(int size) {
        return new CreateCardRequest[size];
    }
}
