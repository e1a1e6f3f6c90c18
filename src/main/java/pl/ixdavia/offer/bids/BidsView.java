package pl.ixdavia.offer.bids;

import android.os.Handler;

/**
 * The bids screen, as its fragment reads it: the offer, its country and quantity type.
 */
public interface BidsView {

    Handler getHandler();

    String getOfferReferrer();

    boolean isHideNavigation();

    int getCountryId();

    int getQuantityType();
}
