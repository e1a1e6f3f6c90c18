/*
 * Paged data source for bargain offers. reload sends a bargains request for the stored categories,
 * and the reply reaches showResults through the callback or onData. showResults keeps only allowed
 * offer types, sorts them by the user's saved sort for the bargains listing and appends them.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.sort.SortPreferencesFactory;
import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.input.BargainsInput;
import pl.ixdavia.api.method.BargainsMethod;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainsResults;
import pl.ixdavia.api.model.Sort;

public final class BargainsLoader extends PagedDataSource {

    /**
     * Holds the callback of the latest reload; BargainsLoadCallback compares itself with this
     * field to ignore stale replies.
     */
    SuccessCallback<BargainsResults> callback;
    private String categories[];

    public BargainsLoader(Context context) {
        super(context);
    }

    @Override
    public final void onData(Object data) {
        showResults((BargainsResults) data);
    }

    @Override
    public final void reload() {
        BargainsMethod bargainsMethod = new BargainsMethod();
        // Replacing the field before executing makes the callback of any still-pending earlier
        // request stale.
        callback = new BargainsLoadCallback(this, (byte) 0);
        // If setCategories was never called, categories is still null here.
        bargainsMethod.setInput(new BargainsInput(categories, 1000, false));
        bargainsMethod.setCallback(callback);
        getApiClient().execute(bargainsMethod);
    }

    public final void showResults(BargainsResults results) {
        List<BargainOffer> bargainOffers = new BargainOfferFilter().filterOffers(results.getBargains());
        new SortPreferencesFactory();
        Sort sort = SortPreferencesFactory.create(getContext(), ListingType.BARGAINS_OFFERS).getSort();
        // The filtered list is sorted in place before it is appended.
        Collections.sort(bargainOffers, new BargainOfferComparator(sort.getSortByField(), sort.getSortOrder()));
        addElements(bargainOffers);
    }

    /**
     * Stores a copy of the array, so later changes to the caller's array don't reach requests.
     * Null becomes an empty array.
     */
    public final void setCategories(String categories[]) {
        if (categories == null) {
            this.categories = new String[0];
        } else {
            this.categories = categories.clone();
        }
    }

    /**
     * Appends the offers as given, without the filtering and sorting done by showResults.
     */
    public final void showOffers(List<BargainOffer> list) {
        addElements(list);
    }
}
