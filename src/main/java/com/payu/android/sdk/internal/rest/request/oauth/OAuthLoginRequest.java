/*
 * Logs a user in with a username and password and stores the resulting credentials. An
 * OAuthLoginRequestInjector must set the package-private collaborators before execute runs, since
 * only the credentials and the merchantUser flag travel through the parcel. execute trades an
 * existing access token plus the credentials for new user credentials and replaces the stored
 * PAYU_USER entries. On success it reports on both buses; network errors become either a thrown
 * RetrofitErrorException or a posted LoginFailedEvent.
 */
package com.payu.android.sdk.internal.rest.request.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.AuthApi;
import com.payu.android.sdk.internal.Credentials;
import com.payu.android.sdk.internal.EncryptionKeySource;
import com.payu.android.sdk.internal.ErrorCode;
import com.payu.android.sdk.internal.ErrorMapper;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.LoginFailedEvent;
import com.payu.android.sdk.internal.LoginSuccessEvent;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.SdkException;
import com.payu.android.sdk.internal.TokenManager;
import com.payu.android.sdk.internal.TokenMapper;
import com.payu.android.sdk.internal.TokenResponse;
import com.payu.android.sdk.internal.UserCredentials;
import com.payu.android.sdk.internal.UserType;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodChangedEvent;

import retrofit.RetrofitError;

public class OAuthLoginRequest implements Request {
    public static final Parcelable.Creator<OAuthLoginRequest> CREATOR =
            new OAuthLoginRequestCreator();
    private static final String TAG = OAuthLoginRequest.class.getSimpleName();

    AuthApi authService;
    ErrorMapper errorConverter;
    EncryptionKeySource primaryUserStore;
    EncryptionKeySource secondaryUserStore;
    TokenMapper tokenConverter;
    TokenManager tokenProvider;
    EventBus failureBus;
    EventPublisher eventBus;

    private Credentials credentials;
    private boolean merchantUser;

    public OAuthLoginRequest() {
    }

    /**
     * Reads username, password and flag in the order writeToParcel writes them; the flag is stored
     * as one byte, 1 for true.
     */
    OAuthLoginRequest(Parcel parcel) {
        credentials = new Credentials(parcel.readString(), parcel.readString());
        merchantUser = parcel.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        // Throws IllegalStateException before any store or network call is touched.
        Preconditions.checkState(credentials != null, "Request cannot be sent without credentials");

        try {
            Optional<UserCredentials> oauthToken = tokenProvider.getToken();
            // With no token the method returns silently: no call is made and no event is posted.
            if (oauthToken.isPresent()) {
                TokenResponse oAuthResponse = authService
                        .getTokenByPassword(
                                "trusted_merchant_access_token_password",
                                oauthToken.get().accessToken,
                                credentials.username,
                                credentials.password
                        );
                UserCredentials userCredentials = tokenConverter.map(oAuthResponse);
                // Both stores lose their PAYU_USER entry first, so only the store chosen below
                // holds the new one.
                primaryUserStore.removeCredentials(UserType.PAYU_USER);
                secondaryUserStore.removeCredentials(UserType.PAYU_USER);
                if (merchantUser) {
                    // Copies the merchant user's credentials from the secondary store into the
                    // primary store. Guava's Optional.get throws IllegalStateException if the
                    // secondary store has none, and by then both PAYU_USER entries are already
                    // removed.
                    primaryUserStore
                            .saveCredentials(UserType.MERCHANT_USER, secondaryUserStore.getCredentials(UserType.MERCHANT_USER).get());
                    primaryUserStore.saveCredentials(UserType.PAYU_USER, userCredentials);
                } else {
                    secondaryUserStore.saveCredentials(UserType.PAYU_USER, userCredentials);
                }
                eventBus.publish(new SelectedPaymentMethodChangedEvent());
                failureBus.post(new LoginSuccessEvent(merchantUser));
            }
        } catch (RetrofitError retrofitError) {
            // INVALID_CLIENT is rethrown to the caller with a LoginFailedEvent attached; every
            // other code is reported only on failureBus.
            ErrorCode errorCode = ErrorMapper.toErrorCode(retrofitError);
            if (errorCode.equals(ErrorCode.INVALID_CLIENT)) {
                throw new RetrofitErrorException(retrofitError, new LoginFailedEvent());
            } else {
                failureBus.post(new LoginFailedEvent(errorCode));
            }
        } catch (SdkException e) {
            //ignore
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(credentials == null ? null : credentials.username);
        parcel.writeString(credentials == null ? null : credentials.password);
        parcel.writeByte((byte) (merchantUser ? 1 : 0));
    }
}
