/*
 * Parcelable factory that reads the single parcelled id string and passes it to
 * DeletePaymentMethodRequest's public constructor. It also allocates typed arrays.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

final class DeletePaymentMethodRequestCreator implements Parcelable.Creator<DeletePaymentMethodRequest> {
    @Override
    public final DeletePaymentMethodRequest createFromParcel(Parcel source) {
        return new DeletePaymentMethodRequest(source.readString());
    }

    @Override
    public final DeletePaymentMethodRequest[] newArray(int size) {
        return new DeletePaymentMethodRequest[size];
    }
}
