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

    /** The web site's domain, for links to offers. */
    @NonNull
    String getDomain();

    /** The web site's address without its scheme, shown as a link's text. */
    @NonNull
    String getUrlWithoutScheme();

    /** The id of the shipment that is free of charge whatever the offer says. */
    @NonNull
    String getShipmentId();
}
