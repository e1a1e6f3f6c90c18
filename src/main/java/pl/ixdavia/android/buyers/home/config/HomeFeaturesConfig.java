/*
 * Declares no methods; an implementation is stored in and returned by ConfigRegistry.
 */
package pl.ixdavia.android.buyers.home.config;

public interface HomeFeaturesConfig {
}
