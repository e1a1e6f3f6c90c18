/*
 * Fetches the current user's identity and publishes it on the event bus wrapped in a
 * UserIdentityHolder. Nothing is parcelled, so Factory.inject must set userProvider and eventBus
 * before execute runs.
 */
package com.payu.android.sdk.internal.rest.request.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.PlainErrorEvent;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.UserIdentityHolder;
import com.payu.android.sdk.internal.UserProvider;
import com.payu.android.sdk.internal.rest.request.Request;

import retrofit.RetrofitError;

public class UserIdentityRequest implements Request {
    public static final Parcelable.Creator<UserIdentityRequest> CREATOR = new Parcelable.Creator<UserIdentityRequest>() {
        @Override
        public UserIdentityRequest createFromParcel(Parcel in) {
            return new UserIdentityRequest();
        }

        @Override
        public UserIdentityRequest[] newArray(int size) {
            return new UserIdentityRequest[size];
        }
    };
    UserProvider userProvider;
    EventBus eventBus;

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            // The holder is posted only after getUser returns. If getUser throws a RetrofitError,
            // nothing is posted and the error is rethrown as a RetrofitErrorException carrying a
            // PlainErrorEvent.
            eventBus.post(new UserIdentityHolder(userProvider.getUser()));
        } catch (RetrofitError e) {
            throw new RetrofitErrorException(e, new PlainErrorEvent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final class Factory implements RequestInjector<UserIdentityRequest> {
        private EventBus eventBus;
        private UserProvider userProvider;

        /**
         * The arguments come as userProvider then eventBus, the reverse of the field order, so
         * callers must pass them in this order.
         */
        public Factory(UserProvider userProvider, EventBus eventBus) {
            this.eventBus = eventBus;
            this.userProvider = userProvider;
        }

        @Override
        public void inject(Request request) {
            // The cast throws ClassCastException for any other Request type.
            UserIdentityRequest uir = (UserIdentityRequest) request;
            uir.eventBus = eventBus;
            uir.userProvider = userProvider;
        }
    }
}
