/*
 * Runnable posted on the fragment's handler that replaces the suggestion adapter's items with the
 * given list and notifies the list view so that it redraws.
 */
package pl.ixdavia.search;

import java.util.List;

import pl.ixdavia.search.suggestions.SearchSuggestion;

final class SuggestionsUpdater implements Runnable {

    final SearchFragment fragment;
    private final List<SearchSuggestion> list;

    public SuggestionsUpdater(final SearchFragment fragment, final List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        fragment.suggestionAdapter.updateItems(list);
        fragment.suggestionAdapter.notifyDataSetChanged();
    }

}
