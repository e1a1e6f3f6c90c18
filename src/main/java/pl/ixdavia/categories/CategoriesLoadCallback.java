/*
 * Callback that receives loaded child categories together with the id of their parent.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

public interface CategoriesLoadCallback {
    void onCategoriesLoaded(CategoryItem categoryItems[], String parentId);
}
