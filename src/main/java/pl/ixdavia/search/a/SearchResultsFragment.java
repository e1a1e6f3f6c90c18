package pl.ixdavia.search.a;

/**
 * The category page of the category results screen.
 */
public final class SearchResultsFragment extends pl.ixdavia.search.filters.SearchResultsFragment {
}
