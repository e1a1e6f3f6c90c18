/*
 * Builds the "startingTime" filter by translating the URI's startingTime parameter, a code from
 * "1" to "13", into a single time label.
 */
package pl.ixdavia.android.buyers.listings.filter;

import com.google.common.collect.ImmutableMap;
import android.net.Uri;
import android.text.TextUtils;


import pl.ixdavia.api.input.FilterInput;

public final class StartingTimeFilter extends FilterBuilder {
    /**
     * Codes are not hour counts: "1" to "5" map to 1h through 5h, then "6" jumps to 12h, "7" to
     * 24h, and "8" to "13" step by days from 2d to 7d. Any other code yields null, so no filter is
     * added.
     */
    private static final ImmutableMap<String, String> STARTING_TIME_LABELS = ImmutableMap.<String, String>builder()
            .put("1", "1h")
            .put("2", "2h")
            .put("3", "3h")
            .put("4", "4h")
            .put("5", "5h")
            .put("6", "12h")
            .put("7", "24h")
            .put("8", "2d")
            .put("9", "3d")
            .put("10", "4d")
            .put("11", "5d")
            .put("12", "6d")
            .put("13", "7d")
            .build();

    StartingTimeFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final String startingTime = getParameter("startingTime");
        if (!TextUtils.isEmpty(startingTime)) {
            return createFilterForValue(STARTING_TIME_LABELS.get(startingTime));
        }
        return null;
    }

    @Override
    public final String getFilterName() {
        return "startingTime";
    }
}
