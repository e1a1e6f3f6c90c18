package com.optimizely.support;

import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;

/**
 * Centralized place to run any AsyncTasks in SDK.
 */
public final class AsyncTaskLauncher {

    static OptimizelyClient pendingCache;

    /**
     * Stores the SDK instance and runs the request task on the shared executor.
     *
     * @param key The first task argument.
     * @param val The second task argument.
     * @param cache The SDK instance.
     */
    public static void runAsync(final String key, final String val, @NonNull final OptimizelyClient cache) {
        // A single static slot: each call replaces it, so only the latest client is held.
        pendingCache = cache;
        // Runs on the shared pool, not AsyncTask's default serial executor.
        new AsyncRequestTask().executeOnExecutor(AsyncExecutor.getExecutor(), key, val);
    }
}
