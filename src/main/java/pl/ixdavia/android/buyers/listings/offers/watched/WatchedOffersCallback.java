/*
 * Lets the loader report a loaded set of offer ids or a failure.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import java.util.Set;

interface WatchedOffersCallback {
    void onOffersLoaded(Set<String> offerIds);

    void onLoadFailed();
}
