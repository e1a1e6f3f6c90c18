/*
 * Callback that receives the loaded filters together with the sections that group them.
 */
package pl.ixdavia.android.buyers.listings.filters;

import java.util.List;

import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FiltersSection;

/**
 * Callback for Filters and Filters Sections.
 */
public interface FiltersSectionsCallback {
    void onFiltersLoaded(List<Filter> filters, List<FiltersSection> sections);
}
