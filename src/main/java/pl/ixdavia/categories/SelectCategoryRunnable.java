/*
 * A deferred selection handed to the adult confirmation by CategoryAdapter.onCategoryClicked. When
 * run, it passes the item to the adapter's current selectionListener.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class SelectCategoryRunnable implements Runnable {
    final CategoryAdapter adapter;
    final CategoryItem item;

    SelectCategoryRunnable(CategoryAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        adapter.selectionListener.selectCategory(item);
    }
}
