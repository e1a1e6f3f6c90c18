/*
 * Collects the arguments for a ListingFiltersView; its constructor reads the package-private
 * fields, and every setter returns the builder for chaining.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.loader.LoadListener;
import pl.ixdavia.android.buyers.listings.menu.FiltersListener;

public final class ListingFiltersViewBuilder {

    /**
     * Becomes the panel's initial category id; null is allowed.
     */
    String categoryId;

    /**
     * Passed to AnimatedPanel; stays 0 if never set.
     */
    int layoutRes;

    Context context;

    /**
     * Required; told onLoaded after filters are applied.
     */
    LoadListener<?> dataLoaderListener;

    FiltersListener searchParamsListener;

    ListingType listingType;

    /**
     * Each call creates a new view. If the context, data loader, search params listener or listing
     * type was not set, the view's constructor throws NullPointerException.
     */
    @NonNull
    public ListingFiltersView build() {
        return new ListingFiltersView(this);
    }

    public ListingFiltersViewBuilder setCategoryId(@Nullable String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ListingFiltersViewBuilder setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    public ListingFiltersViewBuilder setDataLoader(@NonNull LoadListener<?> dataLoaderListener) {
        this.dataLoaderListener = dataLoaderListener;
        return this;
    }

    public ListingFiltersViewBuilder setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public ListingFiltersViewBuilder setListingType(@NonNull ListingType listingType) {
        this.listingType = listingType;
        return this;
    }

    public ListingFiltersViewBuilder setSearchParamsListener(@NonNull FiltersListener searchParamsListener) {
        this.searchParamsListener = searchParamsListener;
        return this;
    }
}
