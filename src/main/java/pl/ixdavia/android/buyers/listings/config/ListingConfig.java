/*
 * Holds process-wide listing configuration in static fields. setFeatures and setResources must run
 * before the matching getter, which throws IllegalStateException while its field is still null.
 * UrlBuilder reads the host through getResources each time it is constructed.
 */
package pl.ixdavia.android.buyers.listings.config;

import android.support.annotation.NonNull;

public final class ListingConfig {

    /**
     * Shared by every caller in the process; a later set call replaces the earlier value for all
     * readers.
     */
    private static FeaturesConfig features;
    private static ResourcesConfig resources;

    public static void setFeatures(@NonNull FeaturesConfig features) {
        ListingConfig.features = features;
    }

    public static void setResources(@NonNull ResourcesConfig resources) {
        ListingConfig.resources = resources;
    }

    @NonNull
    public static FeaturesConfig getFeatures() {
        if (features == null) {
            throw new IllegalStateException("ListingFeaturesConfig has to be initialized first.");
        }
        return features;
    }

    @NonNull
    public static ResourcesConfig getResources() {
        if (resources == null) {
            throw new IllegalStateException("ListingResourcesConfig has to be initialized first.");
        }
        return resources;
    }
}
