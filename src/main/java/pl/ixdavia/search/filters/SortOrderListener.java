package pl.ixdavia.search.filters;

import pl.ixdavia.comm.webapi.SortOrder;

/**
 * Keeps the sort order of the search results.
 */
public interface SortOrderListener {

    void setSortOrder(SortOrder sortOrder);

    SortOrder getSortOrder();
}
