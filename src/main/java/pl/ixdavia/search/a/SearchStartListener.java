package pl.ixdavia.search.a;

import pl.ixdavia.search.SearchListener;

/**
 * The category results screen as its pages see it: it starts the searches and hands out the
 * parts that keep the sort order and the filters.
 */
public interface SearchStartListener extends SearchResultsListener {

    SearchListener getSearchListener();

    SortListener getSortCallback();

    FilterListener getFilterCallback();
}
