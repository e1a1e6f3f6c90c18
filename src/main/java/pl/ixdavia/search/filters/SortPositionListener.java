package pl.ixdavia.search.filters;

/**
 * Told the position of the sort order chosen on the sort page.
 */
public interface SortPositionListener {

    void setSortPosition(int position);
}
