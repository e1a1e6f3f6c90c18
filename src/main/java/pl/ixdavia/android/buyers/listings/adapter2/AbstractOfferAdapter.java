/*
 * Shared base for adapters whose items all render in the row layout. It fixes the listing type and
 * the layout resource as final and builds one ListingItemActions for watch and menu handling.
 * Subclasses reach that instance through getActions() or the protected field.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;

/**
 * Basic adapter class for all offer types with same markup.
 */
public abstract class AbstractOfferAdapter<T> extends BaseListingAdapter<ListingItemViewHolder,T> {
    protected final ListingItemActions actions;

    public AbstractOfferAdapter(Context context, WatchToggler watchToggler, WatchedOffersStore watchedOffersStore) {
        super(context);
        // getContext() already returns the application context here, because the base constructor
        // stores it before this line runs.
        this.actions = new ListingItemActions(getContext(), watchedOffersStore, watchToggler);
    }

    @Override
    public final ListingLayout getListingType() {
        return ListingLayout.ROW;
    }

    @Override
    public final int getLayoutId() {
        return ListingLayoutResources.listing_row_item;
    }

    protected final ListingItemActions getActions() {
        return actions;
    }
}
