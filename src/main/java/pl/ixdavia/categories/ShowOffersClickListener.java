/*
 * Handles the show-offers button on a non-leaf row. An unselected item first takes the adapter's
 * current parentName as its parent. The item then goes to itemHandler rather than through
 * onCategoryClicked.
 */
package pl.ixdavia.categories;

import android.view.View;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class ShowOffersClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryItem item;

    ShowOffersClickListener(CategoryAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!item.isSelected()) {
            item.setParent(adapter.parentName);
        }
        adapter.itemHandler.onCategorySelected(item);
    }
}
