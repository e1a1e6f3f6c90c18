/*
 * Immutable value copied from a ListingTrackValueBuilder at construction. It holds a search
 * string, category id, sort, offset, filters and user id, and exposes no getters. @Keep marks it
 * to survive code shrinking, so its fields keep their names.
 */
package pl.ixdavia.android.buyers.listings;

import android.support.annotation.Keep;

import java.util.List;

import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Sort;

/**
 * Tracking item
 */
@Keep
public class ListingTrackValue {

    private final String searchString;

    private final String categoryId;

    private final Sort sort;

    private final int offset;

    private final List<FilterInput> filters;

    private final String userId;

    public static ListingTrackValueBuilder builder() {
        return new ListingTrackValueBuilder();
    }

    ListingTrackValue(ListingTrackValueBuilder builder) {
        searchString = builder.searchString;
        categoryId = builder.categoryId;
        sort = builder.sort;
        offset = builder.offset;
        // The list object is shared with the builder rather than copied.
        filters = builder.filters;
        userId = builder.userId;
    }


}
