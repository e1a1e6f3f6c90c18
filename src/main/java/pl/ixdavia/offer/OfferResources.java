/*
 * Supplies the offer screens' configuration strings from the app's string resources, reading each
 * string again on every call.
 */
package pl.ixdavia.offer;

import android.content.Context;
import android.support.annotation.NonNull;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.config.OfferResourcesConfig;

/**
 * The offer screens' texts and addresses, read from the app's resources.
 */
public final class OfferResources implements OfferResourcesConfig {

    private final Context context;

    public OfferResources(Context context) {
        // The application context is kept, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String getHost() {
        return context.getString(R.string.offerHost);
    }

    @NonNull
    @Override
    public String getBidButtonText() {
        return context.getString(R.string.bid);
    }

    @NonNull
    @Override
    public String getBuyButtonText() {
        return context.getString(R.string.offers_buy_now);
    }

    @NonNull
    @Override
    public String getDomain() {
        // The domain, the host and the URL without scheme all read the same offerHost string.
        return context.getString(R.string.offerHost);
    }

    @NonNull
    @Override
    public String getUrlWithoutScheme() {
        return context.getString(R.string.offerHost);
    }

    @NonNull
    @Override
    public String getShipmentId() {
        return context.getString(R.string.offerFreeShipmentId);
    }
}
