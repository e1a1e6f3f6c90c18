/*
 * Posted by CategoryCallback to hand a finished load's items to the loader's resultsListener on
 * the handler's thread. The parent name is always "root"; CategoryNavigator uses its own title
 * instead.
 */
package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class DeliverCategoriesRunnable implements Runnable {
    final CategoryLoader loader;
    final CategoryItem[] items;

    DeliverCategoriesRunnable(CategoryLoader loader, CategoryItem[] items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public final void run() {
        loader.resultsListener.onCategoriesLoaded(items, "root");
    }
}
