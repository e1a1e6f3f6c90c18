/*
 * Event that asks for the CVV step for the payment in its AuthorizationDetails. post hands the
 * event itself to the given EventBus, so subscribers match on the CvvAuthorizationEvent type.
 * Being Parcelable, it nests the details so that the event can be stored in a Bundle or Intent and
 * restored.
 */
package com.payu.android.sdk.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;

/**
 * Asks the authorization screen for the CVV dialog, with the details of the payment.
 */
public class CvvAuthorizationEvent implements AuthorizationEvent {

    public final AuthorizationDetails details;

    public CvvAuthorizationEvent(AuthorizationDetails details) {
        this.details = details;
    }

    @Override
    public void post(EventBus eventBus) {
        eventBus.post(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the details' class name before their fields. A null details is
        // written as null and read back as null.
        dest.writeParcelable(details, 0);
    }

    public static final Parcelable.Creator<CvvAuthorizationEvent> CREATOR = new Parcelable.Creator<CvvAuthorizationEvent>() {
        public CvvAuthorizationEvent createFromParcel(Parcel source) {
            // AuthorizationDetails' class loader is needed to find its CREATOR when unparcelling
            // the nested object.
            return new CvvAuthorizationEvent(source.<AuthorizationDetails>readParcelable(AuthorizationDetails.class.getClassLoader()));
        }

        public CvvAuthorizationEvent[] newArray(int size) {
            return new CvvAuthorizationEvent[size];
        }
    };
}
