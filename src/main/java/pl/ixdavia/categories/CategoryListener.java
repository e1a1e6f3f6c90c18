package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * Receives both a plain selection and a long press of a category item.
 */
public interface CategoryListener {
  void onCategorySelected(CategoryItem item);

  void onCategoryLongPressed(CategoryItem item);
}
