/*
 * Receives the offer id and a WatchAction code after the server answers a watch request for that
 * offer.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

public interface WatchResultListener {
    void onWatchResult(String offerId, int action);
}
