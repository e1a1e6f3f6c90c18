package pl.ixdavia.android.buyers.listings.deprecated;

import pl.ixdavia.api.model.Offer;

/**
 * Click listener for listing engine items.
 */
public interface OfferClickListener {

    /** Called when a single item in a listing was clicked on by the user. */
    void onOfferClick(Offer offer, int clicks);
}
