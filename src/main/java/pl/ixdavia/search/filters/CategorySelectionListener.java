package pl.ixdavia.search.filters;

/**
 * Told the category that the search goes on in.
 */
public interface CategorySelectionListener {

    void setCategoryId(String categoryId);
}
