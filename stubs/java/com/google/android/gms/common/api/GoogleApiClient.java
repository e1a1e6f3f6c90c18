// Stand-in for Google Play services' API client (Play services is not served here): connects to
// the in-process stand-in services and disconnects.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public abstract ConnectionResult blockingConnect();

    public abstract void disconnect();

    public abstract boolean isConnected();
}
