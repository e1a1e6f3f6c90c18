// Stand-in for Google Play services' API client (Play services is not served here): connects to
// the in-process stand-in services and disconnects; connect() tells the callbacks the outcome.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClientImpl(new ArrayList<>(apis));
            client.context = context;
            client.callbacks.addAll(callbacks);
            client.failedListeners.addAll(failedListeners);
            return client;
        }
    }

    private Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    public abstract ConnectionResult blockingConnect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public Context getContext() {
        return context;
    }

    /**
     * connect runs blockingConnect and calls the callbacks or failure listeners before it returns,
     * unlike Play services, whose connect returns at once and reports the outcome later.
     */
    public void connect() {
        ConnectionResult result = blockingConnect();
        if (result.isSuccess()) {
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        } else {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
    }
}
