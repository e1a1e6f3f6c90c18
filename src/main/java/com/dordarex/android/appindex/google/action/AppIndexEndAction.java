/*
 * Ends a content view in the App Indexing API. The held listing is converted to an indexing
 * action, the end call is awaited synchronously, and success yields an "exit" user action while
 * any other status becomes an AppIndexStatusException. perform never connects the client itself,
 * so the client must already be connected when it runs, which wrapping this action in
 * ConnectAndRunAction provides.
 */
package com.dordarex.android.appindex.google.action;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.Action;
import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.indexing.UserAction;
import com.dordarex.android.indexing.appindex.AppIndexingFunctions;
import com.dordarex.android.appindex.google.exception.AppIndexStatusException;
import com.dordarex.android.appindex.util.Preconditions;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class AppIndexEndAction implements Action {
    private final GoogleApiClient client;
    private final ListingResult content;

    public AppIndexEndAction(@NonNull GoogleApiClient client, @NonNull ListingResult searchableContent) {
        this.client = Preconditions.checkNotNull(client, "client == null");
        this.content = Preconditions.checkNotNull(searchableContent, "searchableContent == null");
    }

    @Override
    @NonNull
    public UserAction perform() {
        // await() blocks the calling thread until the API answers, so perform has to run off the
        // main thread.
        Status closeRecord = AppIndex.AppIndexApi.end(this.client, AppIndexingFunctions.TO_ACTION.call(this.content)).await();
        if (closeRecord.isSuccess()) {
            return new UserAction("exit", this.content);
        }
        throw new AppIndexStatusException("Unable to execute [AppIndex.AppIndexApi.end] method, statusCode=" + closeRecord.getStatusCode(), closeRecord);
    }
}
