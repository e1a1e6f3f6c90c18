/*
 * Pairs a SearchSuggestion with the kind of row it is shown as; the adapter reads that kind to
 * decide how the row is bound.
 */
package pl.ixdavia.search.suggestions;

import android.support.annotation.NonNull;

public final class SuggestionListItem {
    private final SearchSuggestion suggestion;
    private final SuggestionItemType itemType;

    public SuggestionListItem(@NonNull SearchSuggestion suggestion, @NonNull SuggestionItemType itemType) {
        this.suggestion = suggestion;
        this.itemType = itemType;
    }

    @NonNull
    public final SearchSuggestion getSuggestion() {
        return suggestion;
    }

    @NonNull
    public final SuggestionItemType getType() {
        return itemType;
    }
}
