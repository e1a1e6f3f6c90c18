/*
 * Turns a listing URI into the filter list of a SearchSortFilterConfiguration. apply casts its
 * model to that type and runs each filter builder over the URI in a fixed order: condition, offer
 * type, offer options, price, state, city, shipping time, starting time. Only non-null filters are
 * kept, so the list order follows that call order. A null URI sets an empty list instead.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.api.input.FilterInput;

public final class FilterConfigurator extends UriConfigurator {
    public FilterConfigurator(final Uri uri) {
        super(uri);
    }

    @Override
    public final void apply(final Object model) {
        // A model of another type throws ClassCastException, and a null model fails at setFilters.
        SearchSortFilterConfiguration configuration = (SearchSortFilterConfiguration) model;
        List<FilterInput> filters;
        if (uri == null) {
            // Collections.emptyList is immutable, so adding to this list later would throw
            // UnsupportedOperationException.
            filters = Collections.emptyList();
        } else {
            filters = new ArrayList<>();
            addFilter(filters, new ConditionFilter(uri));
            addFilter(filters, new OfferTypeFilter(uri));
            addFilter(filters, new OfferOptionsFilter(uri));
            addFilter(filters, new PriceFilter(uri));
            addFilter(filters, new StateFilter(uri));
            addFilter(filters, new CityFilter(uri));
            addFilter(filters, new ShippingTimeFilter(uri));
            addFilter(filters, new StartingTimeFilter(uri));
        }
        configuration.setFilters(filters);
    }

    /**
     * Skips null results, so parameters that are unset or unrecognised add nothing.
     */
    private static void addFilter(final List<FilterInput> filters, final FilterBuilder builder) {
        final FilterInput filter = builder.createFilter();
        if (filter != null) {
            filters.add(filter);
        }
    }
}
