/*
 * Search suggestion provider registered under the suggestion authority from the site
 * configuration, passing two true flags to its superclass.
 */
package pl.ixdavia.search;

import pl.ixdavia.Allegro;
import pl.ixdavia.search.suggestions.SearchSuggestionProvider;

public class AukroCzSearchSuggestionProvider extends SearchSuggestionProvider {

    public AukroCzSearchSuggestionProvider() {
        super(Allegro.siteConfig.getSuggestionAuthority(), true, true);
    }
    
}
