/*
 * Wraps one offer id so that SwipeTracker can serialise it to JSON; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package pl.ixdavia.android.buyers.listings.swipe;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

@Keep
public class OfferIdValue {
    private final String offerId;

    public OfferIdValue(@NonNull String offerId) {
        this.offerId = offerId;
    }

    @NonNull
    public static OfferIdValue from(@NonNull String offerId) {
        return new OfferIdValue(offerId);
    }
}
