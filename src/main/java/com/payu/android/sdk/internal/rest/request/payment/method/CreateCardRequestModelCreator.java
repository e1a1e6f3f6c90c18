/*
 * Parcelable factory that rebuilds a CreateCardRequestModel with its Parcel constructor and
 * allocates typed arrays of the model for the Android framework.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

final class CreateCardRequestModelCreator implements Parcelable.Creator<CreateCardRequestModel> {
    @Override
    public final CreateCardRequestModel createFromParcel(Parcel source) {
        return new CreateCardRequestModel(source);
    }

    @Override
    public final CreateCardRequestModel[] newArray(int size) {
        return new CreateCardRequestModel[size];
    }
}
