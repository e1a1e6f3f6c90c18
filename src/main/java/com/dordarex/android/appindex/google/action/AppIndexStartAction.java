/*
 * Starts a content view in the App Indexing API and is the counterpart of AppIndexEndAction. The
 * listing is converted to an indexing action, the start call is awaited synchronously, and success
 * yields an "enter" user action while any other status becomes an AppIndexStatusException carrying
 * that status. The client is not connected here, so it must already be connected, as
 * ConnectAndRunAction arranges.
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

public final class AppIndexStartAction implements Action {
    private final GoogleApiClient client;
    private final ListingResult content;

    public AppIndexStartAction(@NonNull GoogleApiClient client, @NonNull ListingResult searchableContent) {
        this.client = Preconditions.checkNotNull(client, "client == null");
        this.content = Preconditions.checkNotNull(searchableContent, "searchableContent == null");
    }

    @Override
    @NonNull
    public UserAction perform() {
        // Blocks until the API answers, so perform belongs off the main thread.
        Status conditionalUserView = AppIndex.AppIndexApi.start(this.client, AppIndexingFunctions.TO_ACTION.call(this.content)).await();
        if (conditionalUserView.isSuccess()) {
            return new UserAction("enter", this.content);
        }
        throw new AppIndexStatusException("Unable to execute [AppIndex.AppIndexApi.start] method, statusCode=" + conditionalUserView.getStatusCode(), conditionalUserView);
    }
}
