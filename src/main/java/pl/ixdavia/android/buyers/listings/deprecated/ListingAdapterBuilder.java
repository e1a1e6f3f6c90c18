/*
 * Fluent builder whose with-methods store the activity, data source and listing type and return
 * the builder itself. The OffersV2ListingAdapter constructor reads these package-private fields
 * directly.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.app.Activity;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.offers.OffersV2Adapter;

/**
 * Collects constructor arguments for OffersV2ListingAdapter. getPageSize needs a listing type to have
 * been set.
 */
public final class ListingAdapterBuilder {
    OffersV2Adapter offersDataSource;
    ListingType listingType;
    Activity activity;

    public final ListingAdapterBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final ListingAdapterBuilder withOffersDataSource(OffersV2Adapter offersDataSource) {
        this.offersDataSource = offersDataSource;
        return this;
    }

    public final ListingAdapterBuilder withListingType(ListingType listingType) {
        this.listingType = listingType;
        return this;
    }

    protected final int getPageSize() {
        // Only ListingType.SEARCH selects SEARCH_ITEM and every other type gets LISTING_ITEM. The
        // result becomes the ListingAdapter constructor's third argument, and a null type throws
        // NullPointerException.
        return listingType.equals(ListingType.SEARCH) ? ListingResourceIds.SEARCH_ITEM : ListingResourceIds.LISTING_ITEM;
    }
}
