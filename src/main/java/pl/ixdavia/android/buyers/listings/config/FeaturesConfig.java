/*
 * Marker type for feature settings stored by ListingConfig; declares no methods.
 */
package pl.ixdavia.android.buyers.listings.config;

public interface FeaturesConfig {
}
