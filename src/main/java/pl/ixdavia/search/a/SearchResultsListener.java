package pl.ixdavia.search.a;

import pl.ixdavia.search.filters.ResultsListener;

/**
 * Told that the category's offers are searched again.
 */
public interface SearchResultsListener extends ResultsListener {
}
