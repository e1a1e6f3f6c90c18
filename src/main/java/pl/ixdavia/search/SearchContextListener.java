package pl.ixdavia.search;

/**
 * Told to drop the search's filters and search again.
 */
public interface SearchContextListener {

    void clearSearchData();
}
