/*
 * Parses a compact sort code into a Sort. The first character picks the field from a six-entry
 * table, and a trailing 'd' on a code of two or more characters picks descending order.
 */
package pl.ixdavia.android.buyers.listings.filter;

import com.google.common.collect.ImmutableMap;
import android.text.TextUtils;


import java.util.Map;

import pl.ixdavia.api.model.Sort;
import pl.ixdavia.api.model.Sort.SortByField;
import pl.ixdavia.api.model.Sort.SortOrder;

public final class SortParser {
    private static final Map<Character, SortByField> SORT_FIELDS = new ImmutableMap.Builder<Character, SortByField>()
            .put('p', SortByField.PRICE)
            .put('d', SortByField.WITH_DELIVERY_PRICE)
            .put('q', SortByField.POPULARITY)
            .put('t', SortByField.END_TIME)
            .put('n', SortByField.NAME)
            .put('m', SortByField.RELEVANCE)
            .build();

    public static Sort parse(final String sort) {
        Sort result = null;
        if (!TextUtils.isEmpty(sort)) {
            // The first character selects the field, a trailing 'd' selects descending order.
            final SortByField field = SORT_FIELDS.get(sort.charAt(0));
            // An unknown first character returns null rather than a default sort.
            if (field != null) {
                // Only the last character is checked, so "pd" and "pxd" both mean price
                // descending, while "p" and "pa" are ascending. The lone code "d" means delivery
                // price ascending, because a code of length 1 never counts as descending.
                final SortOrder order = sort.length() > 1 && 'd' == sort.charAt(sort.length() - 1) ? SortOrder.DESC : SortOrder.ASC;
                result = new Sort(field, order);
            }
        }
        return result;
    }
}
