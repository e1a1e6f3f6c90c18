/*
 * ClientProvider that builds Google API clients with the App Indexing API added, using the Context
 * given at construction. ListingDataFactory uses it as the default provider.
 */
package com.dordarex.android.indexing.appindex;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dordarex.android.appindex.util.Preconditions;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Provides a new Google API client with the App Indexing API added
 */
public final class GoogleApiClientProvider implements ClientProvider {

    private Context context;

    public GoogleApiClientProvider(@NonNull Context context) {
        // The constructor checks the context, and every client built later uses that same context.
        this.context = Preconditions.checkNotNull(context, "context == null");
    }

    @Override
    @NonNull
    public final GoogleApiClient getClient() {
        // Each call builds a separate GoogleApiClient, and build does not connect it, so
        // connecting is left to whoever uses the client.
        return new GoogleApiClient.Builder(context)
                       .addApi(AppIndex.API)
                       .build();
    }
}
