/*
 * Loads pages of the user's watched offers for one bookmark type. reload sends a watched offers
 * request with the current input, and WatchedOffersCallback passes each answer to applyResults.
 * applyResults appends the offers and sets morePagesAvailable.
 */
package pl.ixdavia.my;

import android.content.Context;

import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.MyAllegroWatchedOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroWatchedResults;

public class WatchedOffersLoader extends MyAllegroListingPresenter<MyAllegroWatchedResults, MyAllegroOffer> {

    protected static final String TAG = WatchedOffersLoader.class.getSimpleName();

    public WatchedOffersLoader(Context context, BookmarkType bookmarkType) {
        super(context);
        setInput(new MyAllegroInput("", "0", bookmarkType, 10));
    }

    @Override
    public final void reload() {
        super.reload();

        MyAllegroWatchedOffersMethod method = new MyAllegroWatchedOffersMethod();
        method.setInput(input);
        method.setCallback(new WatchedOffersCallback(this));
        getApiClient().execute(method);
    }

    final public void applyResults(MyAllegroWatchedResults data) {
        addElements(data.getOffers());
        // Counts all elements loaded so far against the server total: 30 of 42 leaves more pages,
        // and 42 of 42 does not.
        morePagesAvailable = (getElements().size() < data.getItemsCount());
    }

    @Override
    public final void onData(MyAllegroWatchedResults data) {
        // Data arriving here is merged the same way, with no page-loaded notice.
        applyResults(data);
    }

}
