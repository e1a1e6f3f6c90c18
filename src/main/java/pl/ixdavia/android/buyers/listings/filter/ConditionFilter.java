/*
 * Builds the "condition" filter from two URI flags: buyNew contributes "new" and buyUsed
 * contributes "used", each only when its parameter is "1", "2" or "3".
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

public final class ConditionFilter extends FilterBuilder {
    ConditionFilter(final Uri uri) {
        super(uri);
    }

    @Override
    public final String getFilterName() {
        return "condition";
    }

    @Override
    public final FilterInput createFilter() {
        final List<String> conditions = new ArrayList<>();
        addIfSelected(conditions, "buyNew", "new");
        addIfSelected(conditions, "buyUsed", "used");
        // With neither flag selected the list stays empty and null is returned, so
        // FilterConfigurator adds no condition filter.
        return createFilterForValues(conditions);
    }
}
