/*
 * Holds one ListingConfig in a static field for the whole process. setConfig must run before any
 * getConfig call, and a later setConfig replaces the stored value.
 */
package com.dordarex.android.tracker.config;

import android.support.annotation.NonNull;

public final class ListingConfigHolder {
    private static ListingConfig config;

    public static void setConfig(@NonNull ListingConfig config) {
        ListingConfigHolder.config = config;
    }

    @NonNull
    public static ListingConfig getConfig() {
        // Throws instead of returning null, so a missing setup shows up at the first read.
        if (config == null) {
            throw new IllegalStateException("ListingResourcesConfig has to be initialized first.");
        }

        return config;
    }
}
