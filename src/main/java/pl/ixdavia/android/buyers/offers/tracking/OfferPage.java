/*
 * Tracked page that gives its offer id along with the Identifiable identifier.
 */
package pl.ixdavia.android.buyers.offers.tracking;

import com.dordarex.android.tracker.Identifiable;

public interface OfferPage extends Identifiable {

    String getOfferId();
}
