package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;
import android.text.TextUtils;

import com.google.b.c.br;

import pl.ixdavia.api.input.FilterInput;

public final class StartingTimeFilter extends FilterBuilder {
    /**
     * Labels are not derived from the keys: "6" gives "12h" and "13" gives "7d".
     */
    private static final br<String, String> STARTING_TIME_LABELS = br.<String, String>AT()
            .r("1", "1h")
            .r("2", "2h")
            .r("3", "3h")
            .r("4", "4h")
            .r("5", "5h")
            .r("6", "12h")
            .r("7", "24h")
            .r("8", "2d")
            .r("9", "3d")
            .r("10", "4d")
            .r("11", "5d")
            .r("12", "6d")
            .r("13", "7d")
            .AU();

    StartingTimeFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final String startingTime = getParameter("startingTime");
        if (!TextUtils.isEmpty(startingTime)) {
            // Whatever the lookup returns goes through createFilterForValue, so a null or empty
            // label yields no filter.
            return createFilterForValue(STARTING_TIME_LABELS.get(startingTime));
        }
        return null;
    }

    @Override
    public final String getFilterName() {
        return "startingTime";
    }
}
