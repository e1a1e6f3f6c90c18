package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

import rx.Observable;

/**
 * Entry point for App Indexing operations
 */
public interface AppIndexApiClient {
    /**
     * Start indexing content
     */
    @NonNull
    Observable<UserAction> startIndexing();
    /**
     * End indexing content
     */
    @NonNull
    Observable<UserAction> endIndexing();
}
