/*
 * Sends the request for the user's active watched offers, sorted by end time in ascending order,
 * and routes the response through WatchedLoadCallback to the store set by setStore.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.ApiExecutor;
import pl.ixdavia.api.method.MyAllegroOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

public final class WatchedOffersLoader {
    private final ApiExecutor api;
    WatchedOffersCallback store;

    WatchedOffersLoader(ApiExecutor api) {
        this.api = api;
    }

    public final void setStore(WatchedOffersCallback store) {
        this.store = store;
    }

    public final void loadWatchedOffers() {
        MyAllegroOffersMethod getLoggedUserOffersApiMethod = new MyAllegroOffersMethod();
        MyAllegroInput input = new MyAllegroInput("", "0", BookmarkType.WATCHED_ACTIVE, 100);
        input.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));
        getLoggedUserOffersApiMethod.setInput(input);
        // Each call gets its own callback, and every callback reports to the same store; the
        // store's loading flag keeps a second load from starting while one is running.
        getLoggedUserOffersApiMethod.setCallback(new WatchedLoadCallback(this));
        this.api.execute(getLoggedUserOffersApiMethod);
    }

    final void notifyFailure() {
        this.store.onLoadFailed();
    }
}
