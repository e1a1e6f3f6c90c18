/*
 * Callback the store fires after watched offer ids finish loading.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

public interface WatchChangeListener {
    void onWatchChanged();
}
