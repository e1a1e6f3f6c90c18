package pl.ixdavia.search.filters;

/**
 * Keeps the filters of the search results.
 */
public interface SearchDataListener {

    void setSearchData(SearchData searchData);

    SearchData getSearchData();
}
