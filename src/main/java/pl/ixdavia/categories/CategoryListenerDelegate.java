/*
 * Passes each loaded category array and its tag unchanged to the wrapped callback.
 * CategoryViewFactory wraps the caller's load callback in it.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class CategoryListenerDelegate implements CategoriesLoadCallback {
  final CategoryViewFactory outer;
  final CategoriesLoadCallback delegate;

  CategoryListenerDelegate(CategoryViewFactory outer, CategoriesLoadCallback delegate) {
    this.outer = outer;
    this.delegate = delegate;
  }

  @Override
  public final void onCategoriesLoaded(CategoryItem[] items, String tag) {
    this.delegate.onCategoriesLoaded(items, tag);
  }
}
