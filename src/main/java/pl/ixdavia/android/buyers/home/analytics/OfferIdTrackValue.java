package pl.ixdavia.android.buyers.home.analytics;

import android.support.annotation.NonNull;

/**
 * The tracked value that names an offer; sent as JSON, {"offerId": ...}.
 */
public final class OfferIdTrackValue {

    @NonNull
    public final String offerId;

    public OfferIdTrackValue(@NonNull String offerId) {
        this.offerId = offerId;
    }
}
