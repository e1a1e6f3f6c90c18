/*
 * Sets the sort of a SearchSortFilterConfiguration from the URI's order parameter, using
 * SortParser.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.api.model.Sort;

public final class OrderConfigurator extends UriConfigurator {
    public OrderConfigurator(final Uri uri) {
        super(uri);
    }

    @Override
    public final void apply(final Object model) {
        final SearchSortFilterConfiguration configuration = (SearchSortFilterConfiguration) model;
        // A null model or uri leaves the existing sort untouched, while an unrecognised order code
        // overwrites it with null.
        if (configuration != null && uri != null) {
            final Sort sort = SortParser.parse(uri.getQueryParameter("order"));
            configuration.setSort(sort);
        }
    }
}
