/*
 * Listens for clicks on a whole suggestion row and passes its SuggestionListItem, item type
 * included, to the adapter's callbacks through onSuggestionEvent.
 */
package pl.ixdavia.search.suggestions;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
    final SuggestionsAdapter adapter;
    final SuggestionListItem item;

    SuggestionClickListener(SuggestionsAdapter suggestionsAdapter, SuggestionListItem searchSuggestion) {
        adapter = suggestionsAdapter;
        item = searchSuggestion;
    }

    @Override
    public final void onClick(View view) {
        adapter.queryEditListener.onSuggestionEvent(item);
    }
}
