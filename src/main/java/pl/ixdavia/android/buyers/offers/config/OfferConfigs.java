package pl.ixdavia.android.buyers.offers.config;

import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.offers.dialog.DoubleOperator;

/**
 * Central point for sharing configuration between an app and the offers library.
 */
public final class OfferConfigs {
    /**
     * These stay null until the app calls the matching setter. Each getter throws
     * IllegalStateException while its field is still null.
     */
    private static OfferFeaturesConfig features;
    private static OfferResourcesConfig resources;
    private static DoubleOperator bidPriceProvider;

    /**
     * Sets the {@link OfferFeaturesConfig} reference.
     *
     * @param offerFeatures to be assigned.
     */
    public static void setFeaturesConfig(@NonNull final OfferFeaturesConfig offerFeatures) {
        // The setters overwrite without checks, so the last value registered wins for every later
        // caller.
        features = offerFeatures;
    }

    /**
     * Sets the {@link OfferResourcesConfig} reference.
     *
     * @param offerResources to be assigned.
     */
    public static void setResourcesConfig(@NonNull final OfferResourcesConfig offerResources) {
        resources = offerResources;
    }

    /**
     * Sets the bid price provider.
     *
     * @param provider to be assigned.
     */
    public static void setBidPriceProvider(@NonNull final DoubleOperator provider) {
        bidPriceProvider = provider;
    }

    /**
     * This fails fast instead of returning null, so setFeaturesConfig must run before any code
     * reaches this getter.
     */
    @NonNull
    public static OfferFeaturesConfig getFeaturesConfig() {
        if (features == null) {
            throw new IllegalStateException("OfferFeaturesConfig has to be initialized first.");
        }
        return features;
    }

    /**
     * It throws until setResourcesConfig has been called.
     */
    @NonNull
    public static OfferResourcesConfig getResourcesConfig() {
        if (resources == null) {
            throw new IllegalStateException("OfferResourcesConfig has to be initialized first.");
        }
        return resources;
    }

    /**
     * It throws until setBidPriceProvider has been called.
     */
    @NonNull
    public static DoubleOperator getBidPriceProvider() {
        if (bidPriceProvider == null) {
            throw new IllegalStateException("BidPriceProvider has to be initialized first.");
        }
        return bidPriceProvider;
    }
}
