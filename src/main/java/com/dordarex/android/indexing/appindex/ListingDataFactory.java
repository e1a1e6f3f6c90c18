/*
 * Builds a ListingDataHolder with the default parts: a GoogleApiClientProvider for the context,
 * and the start and end action providers.
 */
package com.dordarex.android.indexing.appindex;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dordarex.android.indexing.ListingResult;

import rx.Observable;

/**
 * Factory class which creates AppIndexApiClient.
 */
public final class ListingDataFactory {

    @NonNull
    public static ListingDataHolder create(@NonNull Context context,
                                           @NonNull Observable<ListingResult> contentObservable) {
        // The context only reaches the client provider, while the holder keeps the content stream
        // and the three providers.
        return new ListingDataHolder(contentObservable, new GoogleApiClientProvider(context),
                                     new StartActionProvider(), new EndActionProvider());
    }
}
