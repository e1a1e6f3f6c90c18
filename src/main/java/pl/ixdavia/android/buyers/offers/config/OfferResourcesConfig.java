package pl.ixdavia.android.buyers.offers.config;

import android.support.annotation.NonNull;

/**
 * Describes an API that provides access to resources that should be provided by the application.
 */
public interface OfferResourcesConfig {
    /**
     * The app implements this interface, and every value it returns is declared non-null.
     */
    @NonNull
    String getHost();

    @NonNull
    String getBidButtonText();

    @NonNull
    String getBuyButtonText();
}
