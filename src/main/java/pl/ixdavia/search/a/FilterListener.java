package pl.ixdavia.search.a;

/**
 * The filter listener of the category results screen.
 */
public interface FilterListener extends pl.ixdavia.search.filters.FilterListener {
}
