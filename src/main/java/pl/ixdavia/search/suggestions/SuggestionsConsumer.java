/*
 * Receives the finished suggestion list once a remote response has been merged.
 */
package pl.ixdavia.search.suggestions;

import java.util.List;

public interface SuggestionsConsumer {
    void onSuggestionsLoaded(List<SearchSuggestion> suggestions);
}
