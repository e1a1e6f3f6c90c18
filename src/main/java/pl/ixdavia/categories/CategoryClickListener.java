/*
 * Handles clicks on a row's name area. An item already marked selected goes straight to the
 * adapter's itemHandler. Any other item goes through the adapter's onCategoryClicked, using the
 * position captured when the row was bound.
 */
package pl.ixdavia.categories;

import android.view.View;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryItem item;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, CategoryItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (item.isSelected()) {
            if (!item.isSelected()) {
                item.setParent(adapter.parentName);
            }
            adapter.itemHandler.onCategorySelected(item);
        } else {
            adapter.onCategoryClicked(position);
        }
    }
}
