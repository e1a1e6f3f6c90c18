/*
 * Builds the "price" filter as a range from price_from and price_to, passing both through as
 * strings without parsing, so either bound may be missing.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;
import android.text.TextUtils;

import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.Range;

public final class PriceFilter extends FilterBuilder {
    PriceFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final Range range = new Range();

        final String priceFrom = getParameter("price_from");
        if (!TextUtils.isEmpty(priceFrom)) {
            range.setMin(priceFrom);
        }

        final String priceTo = getParameter("price_to");
        if (!TextUtils.isEmpty(priceTo)) {
            range.setMax(priceTo);
        }

        // A filter is made only when a bound reads back non-null. For example, price_to=100 alone
        // sets max "100" and no min.
        FilterInput filter = null;
        if (range.getMin() != null || range.getMax() != null) {
            filter = new FilterInput(getFilterName());
            filter.setRange(range);
        }
        return filter;
    }

    @Override
    public final String getFilterName() {
        return "price";
    }
}
