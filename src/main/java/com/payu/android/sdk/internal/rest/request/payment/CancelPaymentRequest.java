/*
 * Asks the payment service to cancel one payment by id, with the service supplied later by
 * CancelPaymentRequestInjector. Only paymentId is parceled and compared, so equality ignores
 * whether a service has been injected.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.payu.android.sdk.internal.PaymentIdRequest;
import com.payu.android.sdk.internal.PaymentService;
import com.payu.android.sdk.internal.rest.request.Request;

import java.util.Arrays;

import retrofit.RetrofitError;

public class CancelPaymentRequest implements Request {
    public static final Parcelable.Creator<CancelPaymentRequest> CREATOR =
            new CancelPaymentRequestCreator();

    PaymentService service;

    private String paymentId;

    public CancelPaymentRequest(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Reads the single string written by writeToParcel.
     */
    CancelPaymentRequest(Parcel parcel) {
        paymentId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CancelPaymentRequest that = (CancelPaymentRequest) o;

        return Objects.equal(this.paymentId, that.paymentId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{paymentId});
    }

    @Override
    public final void execute() {
        try {
            service.cancel(new PaymentIdRequest(paymentId));
        } catch (RetrofitError retrofitError) {
            // failures to cancel are ignored
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(paymentId);
    }
}
