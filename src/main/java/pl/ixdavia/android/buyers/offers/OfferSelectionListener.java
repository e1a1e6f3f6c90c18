/*
 * Callback that receives the selected OfferItem.
 */
package pl.ixdavia.android.buyers.offers;

import pl.ixdavia.android.buyers.offers.model.OfferItem;

public interface OfferSelectionListener {
    void onOfferSelected(OfferItem offer);
}
