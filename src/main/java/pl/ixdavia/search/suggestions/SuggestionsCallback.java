package pl.ixdavia.search.suggestions;

import android.support.annotation.NonNull;
import android.widget.EditText;

import cz.aukro.R;

import java.util.List;

/**
 * The search screen's ear for its suggestions: the server's suggestions that arrive later go on
 * the list through the screen's handler; a tapped row searches it, its edit icon puts its text in
 * the search box.
 */
final class SuggestionsCallback implements SuggestionsConsumer, SuggestionsCallbacks {

    private final AllegroSearchActivity activity;

    SuggestionsCallback(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionsLoaded(final List<SearchSuggestion> suggestions) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.suggestionsAdapter.updateItems(suggestions);
            }
        });
    }

    @Override
    public void onSuggestionEvent(@NonNull SuggestionListItem item) {
        AllegroSearchActivity.searchSuggestion(activity, item.getSuggestion());
    }

    @Override
    public void onSuggestionEdit(@NonNull SearchSuggestion suggestion) {
        EditText searchBox = (EditText) activity.findViewById(R.id.searchBox);
        searchBox.setText(suggestion.getQuery());
        searchBox.setSelection(searchBox.length());
    }
}
