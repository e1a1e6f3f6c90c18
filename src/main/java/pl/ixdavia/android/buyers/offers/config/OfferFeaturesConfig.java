/*
 * Empty configuration type that the app registers through OfferConfigs.setFeaturesConfig.
 */
package pl.ixdavia.android.buyers.offers.config;

public interface OfferFeaturesConfig {
}
