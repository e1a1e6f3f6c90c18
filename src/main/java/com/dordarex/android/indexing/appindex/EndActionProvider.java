/*
 * Default end-of-indexing ActionProvider that ListingDataFactory wires in. It wraps the given
 * client and content in an AppIndexEndAction.
 */
package com.dordarex.android.indexing.appindex;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.Action;
import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.appindex.google.action.AppIndexEndAction;
import com.google.android.gms.common.api.GoogleApiClient;

final class EndActionProvider implements ActionProvider {
    @NonNull
    @Override
    public final Action create(@NonNull GoogleApiClient client,
                               @NonNull ListingResult content) {
        // A new action object is made on every call and is not cached.
        return
                new AppIndexEndAction(client, content);
    }
}
