package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;
import android.text.TextUtils;

import com.google.b.c.br;

import pl.ixdavia.api.input.FilterInput;

public final class ShippingTimeFilter extends FilterBuilder {
    /**
     * Keys are raw shippingTime parameter values and map to the labels sent as the filter value,
     * for example "72" gives "3d".
     */
    private static final br<String, String> SHIPPING_TIME_LABELS = br.<String, String>AT()
            .r("24", "24h")
            .r("48", "2d")
            .r("72", "3d")
            .r("96", "4d")
            .r("120", "5d")
            .r("168", "7d")
            .r("240", "10d")
            .r("336", "14d")
            .r("504", "21d")
            .r("999", "more")
            .AU();

    ShippingTimeFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final String shippingTime = getParameter("shippingTime");
        if (!TextUtils.isEmpty(shippingTime)) {
            // Whatever the lookup returns goes through createFilterForValue, so a null or empty
            // label yields no filter.
            return createFilterForValue(SHIPPING_TIME_LABELS.get(shippingTime));
        }
        return null;
    }

    @Override
    public final String getFilterName() {
        return "shippingTime";
    }
}
