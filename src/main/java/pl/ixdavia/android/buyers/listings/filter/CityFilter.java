/*
 * Builds the "city" filter from the URI's city query parameter as a single value, or returns null
 * when the parameter is absent or empty.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import pl.ixdavia.api.input.FilterInput;

public final class CityFilter extends FilterBuilder {
    CityFilter(final Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        return createFilterForValue(getParameter("city"));
    }

    @Override
    public final String getFilterName() {
        return "city";
    }
}
