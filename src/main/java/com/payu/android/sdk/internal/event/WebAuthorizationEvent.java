/*
 * Event that asks for the web authorization page for the payment in its AuthorizationDetails. post
 * puts this same object on the EventBus, so subscribers receive the WebAuthorizationEvent type.
 * Its Parcelable form writes only the nested details, so saving and restoring the event
 * round-trips them.
 */
package com.payu.android.sdk.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;

/**
 * Asks the authorization screen for the web authorization page, with the details of the payment.
 */
public class WebAuthorizationEvent implements AuthorizationEvent {

    public final AuthorizationDetails details;

    public WebAuthorizationEvent(AuthorizationDetails details) {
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
        // The details are written with their class name, which createFromParcel uses to reach
        // AuthorizationDetails.CREATOR.
        dest.writeParcelable(details, 0);
    }

    public static final Parcelable.Creator<WebAuthorizationEvent> CREATOR = new Parcelable.Creator<WebAuthorizationEvent>() {
        public WebAuthorizationEvent createFromParcel(Parcel source) {
            // The loader passed must see AuthorizationDetails, or reading the nested object fails.
            return new WebAuthorizationEvent(source.<AuthorizationDetails>readParcelable(AuthorizationDetails.class.getClassLoader()));
        }

        public WebAuthorizationEvent[] newArray(int size) {
            return new WebAuthorizationEvent[size];
        }
    };
}
