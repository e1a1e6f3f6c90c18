// Stand-in for Google Play services' API client implementation (shrunk name g; Play services is
// not served here): connecting succeeds when at least one API was added.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

public final class g extends GoogleApiClient {
    private final List<Object> apis;
    private volatile boolean connected;

    g(List<Object> apis) {
        this.apis = apis;
    }

    @Override
    public ConnectionResult blockingConnect() {
        connected = !apis.isEmpty();
        return new ConnectionResult(connected ? ConnectionResult.SUCCESS : 8);
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
