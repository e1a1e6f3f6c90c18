/*
 * Answers two questions: whether Android reports an active, connected network, and whether a user
 * is signed in, asked of the given session or, without one, of a new AccountManager.
 */
package pl.ixdavia.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import pl.ixdavia.android.common.base.UserSession;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.auth.AccountManager;

/**
 * Whether the device is online and a user is signed in, as the older account widget asks.
 */
public class ConnectionChecker {

    private final Context context;
    private final UserSession session;

    /**
     * The API client is ignored and the session stays null, so isLoggedIn falls back to
     * AccountManager.
     */
    public ConnectionChecker(Context context, ApiClient apiClient) {
        this(context, (UserSession) null);
    }

    public ConnectionChecker(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    public boolean isConnected() {
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        return network != null && network.isConnected();
    }

    public boolean isLoggedIn() {
        return session != null ? session.isLoggedIn() : new AccountManager(context).isLoggedIn();
    }
}
