package com.payu.android.sdk.internal;

import android.content.Context;

/**
 * Performs all the necessary checks, like checking the availability of the key store.
 */
public final class KeyStoreAvailability {
    private Context context;
    private KeyStoreClient keyStoreClient;

    public KeyStoreAvailability(Context context, KeyStoreClient keyStoreClient) {
        this.context = context;
        this.keyStoreClient = keyStoreClient;
    }

    /**
     * @return {@code true} if the system key store is unlocked and operations can be performed with
     * it
     */
    public final boolean isUnlocked() {
        boolean result;
        // The state is queried on every call and not cached. LOCKED and UNINITIALIZED both give
        // false.
        if (keyStoreClient.getState() == KeyStoreClient.KeyStoreState.UNLOCKED) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
