package pl.ixdavia.search.suggestions;

import android.view.View;

/**
 * Forwards an edit-icon tap with its suggestion to the adapter's SuggestionsCallbacks.
 */
final class EditQueryClickListener implements View.OnClickListener {
    final SuggestionsAdapter adapter;
    final SearchSuggestion suggestion;

    EditQueryClickListener(SuggestionsAdapter adapter, SearchSuggestion suggestion) {
        this.adapter = adapter;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        adapter.queryEditListener.onSuggestionEdit(suggestion);
    }
}
