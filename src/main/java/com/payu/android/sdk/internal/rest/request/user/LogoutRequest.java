/*
 * Clears locally stored user state on logout. execute removes the credentials for both UserType
 * values from both encryption key sources. It then deletes one entry from each of three
 * preference-backed stores. It makes no network call and posts no event. Its five dependencies are
 * null after construction or unparcelling until Factory.inject sets them.
 */
package com.payu.android.sdk.internal.rest.request.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.EncryptionKeySource;
import com.payu.android.sdk.internal.PendingTokenStore;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.SelectedMethodStore;
import com.payu.android.sdk.internal.UsedPblStore;
import com.payu.android.sdk.internal.UserType;
import com.payu.android.sdk.internal.rest.request.Request;

public class LogoutRequest implements Request {
    public static final Parcelable.Creator<LogoutRequest> CREATOR = new Parcelable.Creator<LogoutRequest>() {
        @Override
        public LogoutRequest createFromParcel(Parcel in) {
            // No state is parcelled, so unparcelling yields a bare request that still needs
            // Factory.inject.
            return new LogoutRequest();
        }

        @Override
        public LogoutRequest[] newArray(int size) {
            return new LogoutRequest[size];
        }
    };
    EncryptionKeySource payuUserKeySource;
    EncryptionKeySource merchantUserKeySource;
    UsedPblStore usedPblStore;
    SelectedMethodStore selectedMethodStore;
    PendingTokenStore pendingTokenStore;

    @Override
    public final void execute() {
        // Both key sources are cleared for both user types, four removeCredentials calls in all,
        // whichever user type was signed in.
        removeUserTypes(payuUserKeySource);
        removeUserTypes(merchantUserKeySource);
        // Each key is removed and committed in its own edit. The data is cleared only if the
        // stores write under these same literal keys.
        usedPblStore.preferences.edit().remove("USED_PBL_LIST").commit();
        selectedMethodStore.preferences.edit().remove("KEY_SELECTED_METHOD").commit();
        pendingTokenStore.preferences.edit().remove("NEW_TOKEN_LIST_KEY").commit();
    }

    /**
     * This helper is static and takes the source as a parameter, so the same pair of removals
     * applies to either key source.
     */
    private static void removeUserTypes(EncryptionKeySource source) {
        source.removeCredentials(UserType.PAYU_USER);
        source.removeCredentials(UserType.MERCHANT_USER);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final class Factory implements RequestInjector<LogoutRequest> {
        private EncryptionKeySource payuUserKeySource;
        private EncryptionKeySource merchantUserKeySource;
        private UsedPblStore usedPblStore;
        private SelectedMethodStore selectedMethodStore;
        private PendingTokenStore pendingTokenStore;

        public Factory(EncryptionKeySource payuUserKeySource, EncryptionKeySource merchantUserKeySource,
                       UsedPblStore usedPblStore, SelectedMethodStore selectedMethodStore,
                       PendingTokenStore pendingTokenStore) {
            this.payuUserKeySource = payuUserKeySource;
            this.merchantUserKeySource = merchantUserKeySource;
            this.usedPblStore = usedPblStore;
            this.selectedMethodStore = selectedMethodStore;
            this.pendingTokenStore = pendingTokenStore;
        }

        @Override
        public void inject(Request request) {
            // The cast throws ClassCastException for any other Request type, and the stores are
            // shared by reference with every injected request.
            LogoutRequest lr = (LogoutRequest) request;
            lr.payuUserKeySource = payuUserKeySource;
            lr.merchantUserKeySource = merchantUserKeySource;
            lr.usedPblStore = usedPblStore;
            lr.selectedMethodStore = selectedMethodStore;
            lr.pendingTokenStore = pendingTokenStore;
        }
    }
}
