/*
 * Orders category items by item count, largest first, using the difference of the two counts. For
 * counts 5 and 10 the comparison gives 10 - 5 = 5, so the item with 10 goes first.
 */
package pl.ixdavia.android.buyers.listings.menu;

import java.util.Comparator;

final class CategoryComparator implements Comparator {
    final CategoryListBuilder builder;

    CategoryComparator(CategoryListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        CategoryTreeItem item1 = (CategoryTreeItem) object1;
        CategoryTreeItem item2 = (CategoryTreeItem) object2;
        return (int) (item2.getItemsCount() - item1.getItemsCount());
    }
}
