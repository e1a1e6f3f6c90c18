package pl.ixdavia.search.filters;

/**
 * Told which filter of the results screen the user chose last.
 */
public interface FilterListener {

    void setFilterPosition(int position);
}
