/*
 * Asks the server to reset a user's password and reports the outcome as an event. The email is the
 * request's only parcelled state and the basis of equals and hashCode. userProvider and eventBus
 * come from Factory.inject and must be set before execute. execute sends the email and maps the
 * SimpleResponse to a success or error event. A RetrofitError becomes a RetrofitErrorException
 * carrying a generic PasswordResetErrorEvent.
 */
package com.payu.android.sdk.internal.rest.request.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.PasswordResetErrorEvent;
import com.payu.android.sdk.internal.PasswordResetSuccessEvent;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.SimpleResponse;
import com.payu.android.sdk.internal.UserEmail;
import com.payu.android.sdk.internal.UserProvider;
import com.payu.android.sdk.internal.rest.request.Request;

import java.util.Arrays;

import retrofit.RetrofitError;

public class PasswordResetRequest implements Request {
    public static final Parcelable.Creator<PasswordResetRequest> CREATOR = new Parcelable.Creator<PasswordResetRequest>() {
        @Override
        public PasswordResetRequest createFromParcel(Parcel source) {
            // Reads the single string that writeToParcel writes, so the two must stay in step; a
            // null email comes back as null.
            return new PasswordResetRequest(source.readString());
        }

        @Override
        public PasswordResetRequest[] newArray(int size) {
            return new PasswordResetRequest[size];
        }
    };
    private String email;
    UserProvider userProvider;
    EventBus eventBus;

    public PasswordResetRequest(String email) {
        this.email = email;
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        // A null email fails with NullPointerException before any network call is made.
        Preconditions.checkNotNull(email, "Mail has to be provided");
        try {
            // Traced outcomes: success=true posts PasswordResetSuccessEvent with the email.
            // success=false with message user.error.not.exist posts an error with USER_NOT_EXISTS.
            // Any other failure message posts the plain error event, including null, because the
            // string literal is the receiver of equals.
            SimpleResponse stringResultResponse = userProvider.resetPassword(new UserEmail(email));
            // An exceeded reset limit is reported as a success
            eventBus.post(!stringResultResponse.success
                    && !"password.reset.limit.exceed".equals(stringResultResponse.message)
                    ? "user.error.not.exist".equals(stringResultResponse.message)
                            ? new PasswordResetErrorEvent(PasswordResetErrorEvent.ErrorCode.USER_NOT_EXISTS)
                            : new PasswordResetErrorEvent()
                    : new PasswordResetSuccessEvent(email));
        } catch (RetrofitError retrofitError) {
            throw new RetrofitErrorException(retrofitError, new PasswordResetErrorEvent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(email);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        PasswordResetRequest that = (PasswordResetRequest) object;

        // Two requests with the same email are equal, and this includes two requests whose email
        // is null.
        return Objects.equal(email, that.email);
    }

    @Override
    public int hashCode() {
        // The hash is taken over a one-element array. For a null email it is 31*1+0 = 31;
        // otherwise it is 31 plus the email's hashCode.
        return Arrays.hashCode(new Object[]{email});
    }

    public static final class Factory implements RequestInjector<PasswordResetRequest> {
        private UserProvider userProvider;
        private EventBus eventBus;

        public Factory(UserProvider userProvider, EventBus eventBus) {
            this.userProvider = userProvider;
            this.eventBus = eventBus;
        }

        @Override
        public void inject(Request request) {
            // The cast throws ClassCastException for any other Request type; both dependencies are
            // shared by reference.
            PasswordResetRequest mr = (PasswordResetRequest) request;
            mr.userProvider = userProvider;
            mr.eventBus = eventBus;
        }
    }
}
