/*
 * Creator for CancelPaymentRequest that leaves all reading to the request's Parcel constructor.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the payment id written by CancelPaymentRequest.writeToParcel.
 */
final class CancelPaymentRequestCreator implements Parcelable.Creator<CancelPaymentRequest> {
    @Override
    public CancelPaymentRequest createFromParcel(Parcel source) {
        return new CancelPaymentRequest(source);
    }

    @Override
    public CancelPaymentRequest[] newArray(int size) {
        // Array factory required by Parcelable.Creator; the array's slots start null.
        return new CancelPaymentRequest[size];
    }
}
