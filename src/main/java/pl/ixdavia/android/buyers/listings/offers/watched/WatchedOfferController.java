/*
 * Coordinates watching and unwatching offers in a listing. When the user is logged in,
 * setOfferWatched starts a WatchOfferTask. Otherwise it keeps the indicator in the store and
 * launches login; afterwards handleLoginIntent asks the store to reload, and onWatchChanged
 * retries the remembered offer as an add. ControllerWatchListener reads the package-private fields
 * to apply finished changes.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;

import pl.ixdavia.android.common.base.module.ActivityCreateModule;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.UserSession;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.listings.swipe.SwipeTracker;
import pl.ixdavia.api.method.ApiExecutor;

public final class WatchedOfferController implements WatchToggler, WatchChangeListener {
    private final ApiExecutor api;
    private final UserSession auth;
    private final Handler handler;
    /**
     * These fields are package-private so that ControllerWatchListener can update the store and
     * refresh the list.
     */
    BaseAdapter adapter;
    WatchedOffersStore store;
    SwipeScheduler swipeHandler;
    private ActivityCreateModule moduleProvider;
    private Activity activity;
    private WatchResultListener watchListener;

    public WatchedOfferController(ApiExecutor api, UserSession auth) {
        this.api = api;
        this.auth = auth;
        // new Handler() binds to the constructing thread's Looper, so the controller must be built
        // on a thread that has one.
        this.handler = new Handler();
        this.watchListener = new ControllerWatchListener(this);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
        if(activity != null) {
            // The application must implement ModuleProvider, or this cast throws
            // ClassCastException.
            this.moduleProvider = ((ModuleProvider)activity.getApplication()).getModule(ActivityCreateModule.class);
        } else {
            this.moduleProvider = null;
        }
    }

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setStore(WatchedOffersStore store) {
        this.store = store;
    }

    public final WatchedOffersStore getStore() {
        return this.store;
    }

    public final void setSwipeHandler(SwipeScheduler swipeHandler) {
        this.swipeHandler = swipeHandler;
    }

    @Override
    public final void setOfferWatched(String offerId, boolean offerCurrentlyWatched, WatchIndicator view) {
        // A non-null indicator is tracked as a swipe, and a null one as a context-menu action.
        if(view != null) {
            SwipeTracker.trackWatchlistSwipe(offerId, offerCurrentlyWatched);
        } else {
            SwipeTracker.trackWatchlistContextMenu(offerId, offerCurrentlyWatched);
        }

        if(!this.auth.isLoggedIn()) {
            // Remember the request and ask the user to log in first.
            this.store.setIndicator(view);
            if(this.activity != null) {
                Bundle state = new Bundle();
                // handleLoginIntent later looks for these same two keys in a returned intent and
                // takes the offer id from it; the store keeps only the indicator.
                state.putInt("ListingWatchedController.ActionIdForLogin", 1);
                state.putString("offerId", offerId);
                if(this.moduleProvider != null) {
                    this.moduleProvider.onActivityCreate(this.activity, state);
                }
            }
        } else if(this.activity != null) {
            WatchOfferTask task = new WatchOfferTask(this.api, offerId, this.activity, this.handler, view);
            task.setListener(this.watchListener);
            if(offerCurrentlyWatched) {
                task.removeFromWatched();
            } else {
                task.addToWatched();
            }
        }
    }

    public final void syncWatchedState() {
        // When logged in, this starts a full reload with no pending offer; when logged out, it
        // empties the known ids.
        if(this.auth.isLoggedIn()) {
            this.store.refreshAll();
        } else {
            this.store.clearWatched();
        }
    }

    public final boolean handleLoginIntent(Intent data) {
        boolean intentOfferWasWatched = false;
        // Only the presence of both keys is checked, not the action id's value.
        if(data != null && data.hasExtra("ListingWatchedController.ActionIdForLogin") && data.hasExtra("offerId")) {
            this.store.requestLoadForOffer(data.getStringExtra("offerId"));
            intentOfferWasWatched = true;
        }

        return intentOfferWasWatched;
    }

    @Override
    public final void onWatchChanged() {
        // When this controller is the store's listener and a login reload for offer 42 succeeds,
        // the pending id is 42 and the offer is added with the remembered indicator. After
        // refreshAll the pending id is null, so only the adapter refreshes.
        String offerId = this.store.getPendingOfferId();
        if(offerId != null) {
            // currentlyWatched is passed as false, so the retry always adds; an offer that is
            // already watched comes back as ALREADY_WATCHED.
            this.setOfferWatched(offerId, false, this.store.getIndicator());
        }

        this.adapter.notifyDataSetChanged();
    }
}
