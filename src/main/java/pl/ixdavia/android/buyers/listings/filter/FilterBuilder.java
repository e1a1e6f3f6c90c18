/*
 * Base for filters read from a URI's query string. Subclasses read raw values with getParameter,
 * collect chosen options with addIfSelected, and wrap them with createFilterForValue or
 * createFilterForValues in a FilterInput named by getFilterName. Empty input yields null rather
 * than an empty filter, which lets callers skip it.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

public abstract class FilterBuilder {
    private Uri uri;

    FilterBuilder(final Uri uri) {
        this.uri = uri;
    }

    protected final String getParameter(final String name) {
        // Needs a non-null uri; FilterConfigurator only creates builders after checking the URI
        // for null.
        return uri.getQueryParameter(name);
    }

    protected final FilterInput createFilterForValue(final String value) {
        // Null and "" both give null, so a URI with "city=" produces no filter.
        return TextUtils.isEmpty(value) ? null : createFilterForValues(Arrays.asList(value));
    }

    protected final FilterInput createFilterForValues(final List<String> values) {
        FilterInput filter = null;
        if (values != null && !values.isEmpty()) {
            filter = new FilterInput(getFilterName());
            filter.setValues(values);
        }
        return filter;
    }

    /**
     * Any other value, including null or "0", leaves the list unchanged.
     */
    protected final void addIfSelected(final List<String> values, final String parameterName, final String value) {
        String buy = getParameter(parameterName);
        // The parameter counts as selected when it holds "1", "2" or "3".
        if ("1".equals(buy) || "2".equals(buy) || "3".equals(buy)) {
            values.add(value);
        }
    }

    public abstract FilterInput createFilter();

    public abstract String getFilterName();
}
