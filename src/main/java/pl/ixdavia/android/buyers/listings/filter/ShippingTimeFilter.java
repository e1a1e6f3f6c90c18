/*
 * Builds the "shippingTime" filter by translating the URI's shippingTime parameter through a fixed
 * table into a single label.
 */
package pl.ixdavia.android.buyers.listings.filter;

import com.google.common.collect.ImmutableMap;
import android.net.Uri;
import android.text.TextUtils;


import pl.ixdavia.api.input.FilterInput;

public final class ShippingTimeFilter extends FilterBuilder {
    /**
     * Keys are hour counts and values their labels, e.g. "48" maps to "2d"; the key "999" maps to
     * "more".
     */
    private static final ImmutableMap<String, String> SHIPPING_TIME_LABELS = ImmutableMap.<String, String>builder()
            .put("24", "24h")
            .put("48", "2d")
            .put("72", "3d")
            .put("96", "4d")
            .put("120", "5d")
            .put("168", "7d")
            .put("240", "10d")
            .put("336", "14d")
            .put("504", "21d")
            .put("999", "more")
            .build();

    ShippingTimeFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final String shippingTime = getParameter("shippingTime");
        if (!TextUtils.isEmpty(shippingTime)) {
            // An unlisted key makes get return null, and createFilterForValue then returns null,
            // so no filter is added.
            return createFilterForValue(SHIPPING_TIME_LABELS.get(shippingTime));
        }
        return null;
    }

    @Override
    public final String getFilterName() {
        return "shippingTime";
    }
}
