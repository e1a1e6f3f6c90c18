// Stand-in for Google Play services' API client implementation (Play services is not served
// here): connecting succeeds when at least one API was added.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

final class GoogleApiClientImpl extends GoogleApiClient {
    private final List<Api> apis;
    private volatile boolean connected;

    GoogleApiClientImpl(List<Api> apis) {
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
