/*
 * Sorts SearchSuggestion objects newest first by their date field; each argument is cast, so any
 * other type throws ClassCastException.
 */
package pl.ixdavia.search.suggestions;

import java.util.Comparator;

final class RecentFirstComparator implements Comparator<Object> {
    final SearchSuggestionProvider provider;

    RecentFirstComparator(SearchSuggestionProvider searchSuggestionProvider) {
        provider = searchSuggestionProvider;
    }

    @Override
    public final int compare(Object first, Object second) {
        SearchSuggestion suggestion = (SearchSuggestion) first;
        SearchSuggestion other = (SearchSuggestion) second;
        // An older first date returns 1 and sorts after the newer one; equal dates fall through to
        // 0.
        if (suggestion.date.before(other.date)) {
            return 1;
        }

        if (other.date.before(suggestion.date)) {
            return -1;
        }

        return 0;
    }
}
