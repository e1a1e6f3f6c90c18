package pl.ixdavia.search.filters;

/**
 * Told that a search starts again (a page, a category, a filter or a sort order was chosen).
 *
 * <p>{@code itemsFromCT} tells that the search was started from the category tree or the filters.
 */
public interface ResultsListener {

    void onSearchStarted(int offset, boolean itemsFromCT);
}
