/*
 * Suggestion provider that always passes true to its SearchSuggestionProvider base constructor.
 */
package pl.ixdavia.search;

import pl.ixdavia.search.suggestions.SearchSuggestionProvider;

public class AllegroSearchSuggestionProvider extends SearchSuggestionProvider {

    public AllegroSearchSuggestionProvider() {
        super(true);
    }

}
