package pl.ixdavia.search.a;

/**
 * Keeps the filters and the sort order of a category's offers.
 */
public interface SearchDataListener extends SortListener {

    void setCategoryData(CategoryData categoryData);

    CategoryData getCategoryData();
}
