/*
 * Decorator that gives the wrapped action a connected GoogleApiClient for exactly the span of its
 * perform call. This lets the start and end actions issue API calls without handling the
 * connection themselves.
 */
package com.dordarex.android.appindex.google.action;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.Action;
import com.dordarex.android.indexing.UserAction;
import com.dordarex.android.appindex.google.exception.ConnectionFailedException;
import com.dordarex.android.appindex.util.Preconditions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

// Connects synchronously, runs the wrapped action and disconnects afterwards.
public final class ConnectAndRunAction implements Action {
    private final GoogleApiClient apiClient;
    private final Action action;

    public ConnectAndRunAction(@NonNull GoogleApiClient apiClient, @NonNull Action action) {
        this.apiClient = Preconditions.checkNotNull(apiClient, "apiClient == null");
        this.action = Preconditions.checkNotNull(action, "action == null");
    }

    @Override
    @NonNull
    public UserAction perform() {
        // blockingConnect waits on the calling thread, so this action has to run off the main
        // thread.
        ConnectionResult connectionResult = this.apiClient.blockingConnect();
        if (connectionResult.isSuccess()) {
            try {
                UserAction perform = this.action.perform();
                return perform;
            } finally {
                this.apiClient.disconnect();
            }
        }
        // Reached only when connecting failed; the wrapped action then never runs and there is
        // nothing to disconnect.
        throw new ConnectionFailedException("Unable to connect", connectionResult);
    }
}
