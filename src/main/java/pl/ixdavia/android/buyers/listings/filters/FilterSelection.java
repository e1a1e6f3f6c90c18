/*
 * Read-only state of a filter panel, used for tracking: the active section tab, the listing it
 * serves and the applied filter inputs, which may be null.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.api.input.FilterInput;

public interface FilterSelection {

    @NonNull
    FilterSectionType getFiltersType();

    @NonNull
    ListingType getListingType();

    @Nullable
    List<FilterInput> getFilters();
}
