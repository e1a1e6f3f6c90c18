/*
 * Keeps the set of offer ids known to be watched and reloads it through its own loader.
 * requestLoadForOffer and refreshAll start a load unless one is already running, remembering an
 * optional pending offer. onOffersLoaded replaces the set and notifies the listener, while a
 * failure only clears the loading flag. Local add, remove and clear calls adjust the set between
 * loads.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.ixdavia.api.method.ApiExecutor;

public final class WatchedOffersStore implements WatchedOffersCallback {
    private final WatchedOffersLoader loader;
    private Set<String> offerIds;
    /**
     * Set while a load runs; a request that arrives meanwhile is dropped along with its offer id.
     */
    private boolean loading;
    private WatchChangeListener listener;
    private String pendingOfferId;
    private WatchIndicator indicator;
    private boolean enabled = true;

    private WatchedOffersStore(ApiExecutor api, WatchChangeListener listener) {
        WatchedOffersLoader loader = new WatchedOffersLoader(api);
        loader.setStore(this);
        this.loader = loader;
        this.offerIds = new HashSet();
        this.loading = false;
        this.listener = listener;
    }

    /**
     * The listener starts as null and must be set before a load succeeds, since onOffersLoaded
     * calls it without a check.
     */
    public WatchedOffersStore(ApiExecutor api) {
        this(api, null);
    }

    public final void setListener(WatchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onOffersLoaded(Set<String> offerIds) {
        // The flag is cleared before notifying, so the listener can start a new load.
        this.loading = false;
        this.offerIds = offerIds;
        this.listener.onWatchChanged();
    }

    @Override
    public final void onLoadFailed() {
        // On failure, the previous ids and the pending offer stay as they were.
        this.loading = false;
    }

    private void requestLoad(String offerId) {
        if(!this.loading) {
            this.loading = true;
            this.pendingOfferId = offerId;
            this.loader.loadWatchedOffers();
        }
    }

    public final void refreshAll() {
        this.requestLoad(null);
    }

    public final void addOfferIds(@NonNull List<String> offerIds) {
        this.offerIds.addAll(offerIds);
    }

    public final void requestLoadForOffer(String offerId) {
        this.requestLoad(offerId);
    }

    public final void clearWatched() {
        // An already empty set skips the reset, so a pending offer and an indicator set while no
        // ids were known survive this call.
        if(!this.offerIds.isEmpty()) {
            this.pendingOfferId = null;
            this.indicator = null;
            this.offerIds.clear();
        }
    }

    public final void setIndicator(WatchIndicator indicator) {
        this.indicator = indicator;
    }

    public final WatchIndicator getIndicator() {
        return this.indicator;
    }

    public final String getPendingOfferId() {
        return this.pendingOfferId;
    }

    public final boolean containsOffer(String offerId) {
        return this.offerIds.contains(offerId);
    }

    public final void addOffer(String offerId) {
        this.offerIds.add(offerId);
    }

    public final void removeOffer(String offerId) {
        this.offerIds.remove(offerId);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
