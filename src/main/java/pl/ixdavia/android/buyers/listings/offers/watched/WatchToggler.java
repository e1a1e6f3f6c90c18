/*
 * Requests a change to an offer's watched state, given its current state and an optional
 * indicator.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

public interface WatchToggler {
    void setOfferWatched(String offerId, boolean currentlyWatched, WatchIndicator watchIndicator);
}
