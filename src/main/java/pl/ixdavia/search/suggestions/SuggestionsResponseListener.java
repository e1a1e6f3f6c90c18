/*
 * Handles a successful suggestions response by merging it with a base list and passing the result
 * to the SuggestionsConsumer. The base items come first, followed by either no remote suggestions
 * or exactly three. Each remote one is typed SUGGESTION, has no date, and gets a category resolved
 * by the provider. Server and API errors are ignored, so the consumer gets no call in those cases.
 */
package pl.ixdavia.search.suggestions;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.categories.CategorySuggestion;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.Suggestion;
import pl.ixdavia.api.model.SuggestionCategory;
import pl.ixdavia.api.model.SuggestsResults;

final class SuggestionsResponseListener implements SuccessCallback {
    final SearchSuggestionProvider provider;
    final List baseItems;
    final SuggestionsConsumer consumer;

    SuggestionsResponseListener(SearchSuggestionProvider searchSuggestionProvider, List list, SuggestionsConsumer suggestionsConsumer) {
        provider = searchSuggestionProvider;
        baseItems = list;
        consumer = suggestionsConsumer;
    }

    @Override
    public final void onSuccess(Object obj) {
        SuggestsResults suggestsResults = (SuggestsResults) obj;
        // A null response sends nothing to the consumer.
        if (suggestsResults != null) {
            List arrayList = new ArrayList(3);
            arrayList.addAll(baseItems);
            List suggestions = suggestsResults.getSuggestions();
            // Remote suggestions are added only when at least three arrived, and then only the
            // first three; for example, two results add none and five add the first three.
            if (suggestions.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    Suggestion suggestion = (Suggestion) suggestions.get(i);
                    SuggestionCategory suggestionCategory = suggestion.getSuggestionCategory();
                    CategorySuggestion resolveCategory = provider.resolveCategory(suggestionCategory);
                    arrayList.add(new SearchSuggestion(suggestion.getSuggestion(), suggestion.getSuggestion(), null, SuggestionType.SUGGESTION, resolveCategory));
                }
            }
            consumer.onSuggestionsLoaded(arrayList);
        }
    }

    @Override
    public final void onServerError(ServerException ioe) {
    }

    @Override
    public final void onApiError(AllegroApiException allegroApiException) {
    }
}
