package pl.ixdavia.search.a;

/**
 * Told the category chosen on the category page.
 */
public interface CategorySelectListener {

    void onCategorySelected(SubcategoryItem item);
}
