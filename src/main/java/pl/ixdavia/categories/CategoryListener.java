package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * Receives the choice of a category without subcategories (leaf) and of one with subcategories.
 */
public interface CategoryListener {
  void onLeafSelected(CategoryItem item);

  void onNonLeafSelected(CategoryItem item);
}
