package pl.ixdavia.android.buyers.listings.config;

/**
 * Feature switches of the listings module.
 */
public final class ConfigFeatures {

    private ConfigFeatures() {
    }

    /**
     * The sort by price with delivery: SortParser reads it from links and SortPanel lists it.
     */
    public static boolean hasNewSortWithDelivery() {
        return true;
    }
}
