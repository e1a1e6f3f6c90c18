/*
 * Contract the hosting activity implements to receive the category the user finally chose.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

public interface CategorySelectionCallback {
    void onCategoryChosen(CategoryItem categoryItem);
}
