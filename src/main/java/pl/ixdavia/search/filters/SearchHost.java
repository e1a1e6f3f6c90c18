package pl.ixdavia.search.filters;

import pl.ixdavia.helper.SearchState;

/**
 * An older results screen: the search it came from and who starts its searches again.
 */
public interface SearchHost {

    SearchState getSearchContext();

    ResultsListener getResultsListener();
}
