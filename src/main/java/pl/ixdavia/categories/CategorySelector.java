/*
 * Single-method interface for code that accepts a category selection.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

public interface CategorySelector {
  void selectCategory(CategoryItem category);
}
