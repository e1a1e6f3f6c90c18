/*
 * Checks the active network through ConnectivityManager and completes the given PendingResult with
 * whether the device is connected.
 */
package com.optimizely.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;
import com.optimizely.events.PendingResult;

/**
 * Tells whether the device has a connected network.
 */
final class InternetCheckRunnable implements Runnable {

    @NonNull
    private final OptimizelyClient optimizely;

    @NonNull
    private final PendingResult<Boolean> result;

    InternetCheckRunnable(@NonNull OptimizelyClient optimizely, @NonNull PendingResult<Boolean> result) {
        this.optimizely = optimizely;
        this.result = result;
    }

    @Override
    public void run() {
        boolean connected = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) optimizely.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            connected = info != null && info.isConnected();
        } catch (SecurityException e) {
            optimizely.logError(true, "OptimizelyNetworkUtil", "Cannot check the network: %s", e.getLocalizedMessage());
        }
        // Completes as a success even when the answer is false, whether from no service, no active
        // network or a failed check.
        result.complete(true, connected);
    }
}
