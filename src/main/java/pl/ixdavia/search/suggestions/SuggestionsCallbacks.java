package pl.ixdavia.search.suggestions;

import android.support.annotation.NonNull;

/**
 * Hears the rows of the suggestions list: a tap on a row, and a tap on a row's edit icon.
 */
public interface SuggestionsCallbacks {

    void onSuggestionEvent(@NonNull SuggestionListItem item);

    void onSuggestionEdit(@NonNull SearchSuggestion suggestion);
}
