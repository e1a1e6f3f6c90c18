/*
 * Parcelable factory that creates a new RetrievePaymentMethodsRequest without reading the Parcel,
 * because the request writes no state. It also allocates typed arrays.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

final class RetrievePaymentMethodsRequestCreator implements Parcelable.Creator<RetrievePaymentMethodsRequest> {
    @Override
    public final RetrievePaymentMethodsRequest createFromParcel(Parcel source) {
        return new RetrievePaymentMethodsRequest();
    }

    @Override
    public final RetrievePaymentMethodsRequest[] newArray(int size) {
        return new RetrievePaymentMethodsRequest[size];
    }
}
