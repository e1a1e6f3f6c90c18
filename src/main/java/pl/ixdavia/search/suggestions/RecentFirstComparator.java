package pl.ixdavia.search.suggestions;

import java.util.Comparator;

/**
 * Orders suggestions newest first: an earlier date sorts after a later one, and equal dates tie.
 * Both dates must be non-null.
 */
final class RecentFirstComparator implements Comparator<Object> {
    final SearchSuggestionProvider provider;

    RecentFirstComparator(SearchSuggestionProvider searchSuggestionProvider) {
        provider = searchSuggestionProvider;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SearchSuggestion searchSuggestion = (SearchSuggestion) obj;
        SearchSuggestion searchSuggestion2 = (SearchSuggestion) obj2;
        if (searchSuggestion.date.before(searchSuggestion2.date)) {
            return 1;
        }

        if (searchSuggestion2.date.before(searchSuggestion.date)) {
            return -1;
        }

        return 0;
    }
}
