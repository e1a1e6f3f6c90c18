package pl.ixdavia.cm.android.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

/**
 * Checks the availability of the network.
 */
public final class NetworkChecker {

    /**
     * Context used to get connectivity manager
     */
    private Context context;

    /**
     * Only constructor. Saves the context parameter.
     * @param context is hold
     * @throws java.lang.NullPointerException is thrown when {@code context} is {@code null}.
     */
    public NetworkChecker(@NonNull final Context context) {
        this.context = Preconditions.checkNotNull(context);
    }

    /**
     * Checks whether the network is available using {@code ConnectivityManager}
     * from the context that was passed as the constructor's argument
     *
     * @return true if there is a network, false otherwise
     */
    public boolean isNetworkAvailable() {
        // The connectivity service is looked up on every call rather than kept.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so null is checked
        // first. A network that is still connecting counts as available.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
