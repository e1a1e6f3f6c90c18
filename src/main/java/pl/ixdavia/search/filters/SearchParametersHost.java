package pl.ixdavia.search.filters;

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.search.SearchContextListener;

/**
 * The search results screen as its filter and sort pages see it.
 */
public interface SearchParametersHost extends SearchHost {

    SortOrderListener getSortListener();

    SearchDataListener getSearchDataListener();

    FilterListener getFilterListener();

    SearchContextListener getSearchContextListener();

    ActivityDelegate getController();
}
