package pl.ixdavia.search.suggestions;

/**
 * Hears the search options: the switch between titles only and titles with descriptions.
 */
public interface SearchOptionsListener {

    void onSearchModeChanged(SearchMode mode);
}
