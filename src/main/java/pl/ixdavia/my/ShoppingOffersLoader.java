/*
 * Loads pages of the user's shopping offers for one bookmark type. reload sends a shopping offers
 * request built from the current input, and ShoppingOffersCallback hands each answer to
 * applyResults. applyResults appends the offers and decides whether more pages remain.
 */
package pl.ixdavia.my;

import android.content.Context;

import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.MyAllegroShoppingOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroShoppingResults;

public class ShoppingOffersLoader extends MyAllegroListingPresenter<MyAllegroShoppingResults, MyAllegroOffer> {

    protected static final String TAG = ShoppingOffersLoader.class.getSimpleName();

    public ShoppingOffersLoader(Context context, BookmarkType bookmarkType) {
        super(context);
        setInput(new MyAllegroInput("", "0", bookmarkType, 10));
    }

    @Override
    public final void reload() {
        super.reload();

        MyAllegroShoppingOffersMethod method = new MyAllegroShoppingOffersMethod();
        method.setInput(input);
        method.setCallback(new ShoppingOffersCallback(this));

        getApiClient().execute(method);
    }

    final public void applyResults(MyAllegroShoppingResults data) {
        addElements(data.getOffers());
        // Compares everything loaded so far with the server total: 10 loaded of 25 leaves more
        // pages, and 25 of 25 does not.
        morePagesAvailable = (getElements().size() < data.getItemsCount());
    }

    @Override
    public final void onData(MyAllegroShoppingResults data) {
        // Data coming in here is merged the same way, but no page-loaded notice follows.
        applyResults(data);
    }

}
