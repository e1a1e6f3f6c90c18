/*
 * Success event that carries no data. It can be parcelled, and when dispatched it maps to a fresh
 * internal success event.
 */
package com.payu.android.sdk.payment.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.ComponentMarker;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher.DispatchableEvent;
import com.payu.android.sdk.internal.event.PaymentSuccessInternalEvent;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;

/**
 * Event fired in case authorization was successful.
 */
@ComponentMarker
public class PaymentSuccessEvent implements AuthorizationEvent, DispatchableEvent {
    /**
     * writeToParcel writes nothing and createFromParcel reads nothing, so the two must stay in
     * step if a field is ever added.
     */
    public static final Parcelable.Creator<PaymentSuccessEvent> CREATOR = new Parcelable.Creator<PaymentSuccessEvent>() {
        @Override
        public PaymentSuccessEvent createFromParcel(Parcel in) {
            return new PaymentSuccessEvent();
        }

        @Override
        public PaymentSuccessEvent[] newArray(int size) {
            // A negative size is clamped to an empty array instead of throwing
            // NegativeArraySizeException.
            return new PaymentSuccessEvent[Math.max(size, 0)];
        }
    };

    public PaymentSuccessEvent() {
    }

    @Override
    public void post(EventBus bus) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public Object getInternalEvent() {
        // Returns a new internal event object on each call.
        return new PaymentSuccessInternalEvent();
    }
}
