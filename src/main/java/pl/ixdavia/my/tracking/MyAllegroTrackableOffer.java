package pl.ixdavia.my.tracking;

import android.support.annotation.Keep;

import com.dordarex.android.tracker.TrackableOffer;

/**
 * An offer clicked in My Allegro, sent as JSON extras together with the alias of the screen it
 * was clicked on.
 */
@Keep
final class MyAllegroTrackableOffer extends TrackableOffer {

    private final String screenAlias;

    MyAllegroTrackableOffer(String offerId, String screenAlias) {
        super(offerId);
        this.screenAlias = screenAlias;
    }
}
