package pl.ixdavia.android.buyers.listings;


import com.google.common.collect.ImmutableList;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Sort;

/**
 * Builder for {@link ListingTrackValue}. It is kept updated with the
 * listing state and built whenever an event is tracked.
 */
public final class ListingTrackValueBuilder {

    String searchString;
    String categoryId;
    Sort sort;
    /**
     * Stays 0 until withOffset is called.
     */
    int offset;
    List<FilterInput> filters;
    String userId;

    /**
     * Each call builds a new value from the current fields. The builder keeps its state, so the
     * fields carry over to later builds.
     */
    public ListingTrackValue build() {
        return new ListingTrackValue(this);
    }

    public ListingTrackValueBuilder withSearchString(String searchString) {
        this.searchString = searchString;
        return this;
    }

    public ListingTrackValueBuilder withCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ListingTrackValueBuilder withSort(Sort sort) {
        this.sort = sort;
        return this;
    }

    public ListingTrackValueBuilder withOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public ListingTrackValueBuilder withFilters(List<FilterInput> filters) {
        // null stays null; any other list is stored as an immutable copy (ImmutableList.copyOf).
        this.filters = filters != null ? ImmutableList.copyOf(filters) : null;
        return this;
    }

    public ListingTrackValueBuilder withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
