package com.dordarex.android.indexing.appindex;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.Action;
import com.dordarex.android.indexing.ListingResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Action provider for different types of Action (Start/End etc).
 */
public interface ActionProvider {
    /**
     * Implementations return a new Action on every call. Callers pass a new client for each
     * listing.
     */
    @NonNull Action create(@NonNull GoogleApiClient client,
                           @NonNull ListingResult content);
}
