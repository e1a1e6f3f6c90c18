/*
 * Builds the "state" filter from the URI's state query parameter as a single value, or returns
 * null when the parameter is absent or empty.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import pl.ixdavia.api.input.FilterInput;

public final class StateFilter extends FilterBuilder {
    StateFilter(final Uri uri) {
        super(uri);
    }

    @Override
    public final String getFilterName() {
        return "state";
    }

    @Override
    public final FilterInput createFilter() {
        return createFilterForValue(getParameter("state"));
    }
}
