/*
 * Loads pages of the user's sale offers for one bookmark type. reload sends a sale offers request
 * built from the current input, and MySaleOffersCallback feeds each answer to applyResults.
 * applyResults appends the offers and sets morePagesAvailable from the loaded count.
 */
package pl.ixdavia.my;

import android.content.Context;

import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.MyAllegroSaleOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroSaleResults;
import pl.ixdavia.api.model.MySaleOffer;

public class MySaleOffersLoader extends MyAllegroListingPresenter<MyAllegroSaleResults, MySaleOffer> {

    protected static final String TAG = MySaleOffersLoader.class.getSimpleName();

    public MySaleOffersLoader(Context context, BookmarkType bookmarkType) {
        super(context);
        setInput(new MyAllegroInput("", "0", bookmarkType, 10));
    }

    @Override
    public final void reload() {
        super.reload();

        MyAllegroSaleOffersMethod method = new MyAllegroSaleOffersMethod();
        method.setInput(input);
        method.setCallback(new MySaleOffersCallback(this));

        getApiClient().execute(method);
    }

    final public void applyResults(MyAllegroSaleResults data) {
        addElements(data.getOffers());
        // Elements accumulate across pages, so the whole list is compared with the server total:
        // 20 held of 35 gives true, and 35 of 35 gives false.
        morePagesAvailable = (getElements().size() < data.getItemsCount());
    }

    @Override
    public final void onData(MyAllegroSaleResults data) {
        // Data arriving here goes through the same merge, but no page-loaded notice is sent.
        applyResults(data);
    }
}
