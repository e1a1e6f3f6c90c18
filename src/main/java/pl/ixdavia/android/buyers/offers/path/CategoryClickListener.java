/*
 * Click handler for one button of the category path, choosing the navigation by the button's
 * index. The root and the first breadcrumb open the category screen, and deeper entries open an
 * offer search for their category with its id, name, leaf flag and parent.
 */
package pl.ixdavia.android.buyers.offers.path;

import android.view.View;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class CategoryClickListener implements View.OnClickListener {
    final int index;
    final CategoryItem categoryItem;
    final CategoriesPathView parentView;

    CategoryClickListener(final CategoriesPathView parentView, final int index, final CategoryItem categoryItem) {
        this.parentView = parentView;
        this.index = index;
        this.categoryItem = categoryItem;
    }

    @Override
    public final void onClick(final View v) {
        // Root entry clicked
        if (index < 0) {
            // The root entry passes no category item.
            parentView.actions.openCategory(parentView.activity, null);
        } else if (index == 0) {
            // First breadcrumb clicked
            parentView.actions.openCategory(parentView.activity, categoryItem);
        } else {
            // Other categories clicked
            parentView.actions.openOfferSearch(
                    parentView.getContext(), categoryItem.getId(), categoryItem.getName(),
                    categoryItem.isLeaf(), categoryItem.getParent());
        }
    }
}
