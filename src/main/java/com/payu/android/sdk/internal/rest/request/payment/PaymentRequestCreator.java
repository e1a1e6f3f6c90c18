/*
 * Acts as PaymentRequest.CREATOR, passing each parcel to the Parcel constructor, which reads the
 * Order; newArray returns an array of nulls.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentRequestCreator implements Parcelable.Creator<PaymentRequest> {
    public final PaymentRequest createFromParcel(Parcel parcel) {
        return new PaymentRequest(parcel);
    }

    public final PaymentRequest[] newArray(int size) {
        return new PaymentRequest[size];
    }
}
