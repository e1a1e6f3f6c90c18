/*
 * Receives suggestion lists from the provider and posts them to the fragment's handler, where
 * SuggestionsUpdater replaces the adapter's contents.
 */
package pl.ixdavia.search;

import java.util.List;

import pl.ixdavia.search.suggestions.SuggestionsConsumer;
import pl.ixdavia.search.suggestions.SearchSuggestion;

final class SuggestionsCallback implements SuggestionsConsumer {

    final SearchFragment fragment;

    SuggestionsCallback(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuggestionsLoaded(final List<SearchSuggestion> suggestions) {
        // A null list is dropped, so the current suggestions stay shown.
        if (suggestions != null) {
            fragment.handler.post(new SuggestionsUpdater(fragment, suggestions));
        }
    }

}
