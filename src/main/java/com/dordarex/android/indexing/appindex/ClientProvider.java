package com.dordarex.android.indexing.appindex;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Interface for factory implementation of simple client (like GoogleApiClient)
 */
public interface ClientProvider {
    /**
     * Method which creates simple client. GoogleApiClient or other client object
     * which is not thread safe and requires proper cleanup routine (callbacks, disconnect
     * routines etc.)
     *
     * @return ClientToUse
     */
    @NonNull GoogleApiClient getClient();
}
