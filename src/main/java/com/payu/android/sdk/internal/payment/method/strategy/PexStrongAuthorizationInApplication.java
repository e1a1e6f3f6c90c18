/*
 * Authorization event carrying a token and authorization details; post sends the event itself to
 * the bus, and parcelling writes the details first and the token second, which CREATOR reads back
 * in that order.
 */
package com.payu.android.sdk.internal.payment.method.strategy;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.event.AuthorizationDetails;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;

public class PexStrongAuthorizationInApplication implements AuthorizationEvent {

    public final String token;

    public final AuthorizationDetails details;

    public PexStrongAuthorizationInApplication(AuthorizationDetails details, String token) {
        this.token = token;
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void post(final EventBus eventBus) {
        // Posts this object itself, so subscribers receive this exact event type.
        eventBus.post(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The details must be written before the token because createFromParcel reads them in that
        // sequence.
        dest.writeParcelable(details, 0);
        dest.writeString(token);
    }

    public static final Parcelable.Creator<PexStrongAuthorizationInApplication> CREATOR =
            new Parcelable.Creator<PexStrongAuthorizationInApplication>() {

                public PexStrongAuthorizationInApplication createFromParcel(Parcel source) {
                    // The details class loader lets the Parcel find the concrete Parcelable class
                    // when unmarshalling.
                    AuthorizationDetails details = source.readParcelable(AuthorizationDetails.class.getClassLoader());
                    return new PexStrongAuthorizationInApplication(details, source.readString());
                }

                public PexStrongAuthorizationInApplication[] newArray(int size) {
                    return new PexStrongAuthorizationInApplication[size];
                }
            };
}
