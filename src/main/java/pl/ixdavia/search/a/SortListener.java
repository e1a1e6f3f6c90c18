package pl.ixdavia.search.a;

import pl.ixdavia.comm.webapi.SortOrder;

/**
 * Keeps the sort order of a category's offers.
 */
public interface SortListener {

    SortOrder getSortOption();

    void setSortOption(SortOrder order);
}
