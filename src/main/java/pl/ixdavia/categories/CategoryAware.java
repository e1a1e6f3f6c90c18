/*
 * Callback for objects that are told when a category is selected.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

public interface CategoryAware {

  public void onCategorySelected(CategoryItem category);

}
