/*
 * Page listener that runs when categories arrive. It filters them by the user's saved selection,
 * passes them to the host, and rebuilds the fragment's list from them.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainsCategoriesResults;

final class CategoriesFragmentLoadCallback implements DataListener {

    final CategoriesFragment fragment;

    CategoriesFragmentLoadCallback(CategoriesFragment categoriesFragment) {
        fragment = categoriesFragment;
    }

    @Override
    public final void onData(Object data) {
        BargainsCategoriesResults results = (BargainsCategoriesResults) data;
        // Skips the update when the fragment is not added or is being removed, so the listener and
        // views are not touched at those times.
        if (fragment.isAdded() && !fragment.isRemoving()) {
            List<BargainCategory> bargainCategories = fragment.categoriesLoader.filterCategories(results);
            fragment.listener.showCategories(bargainCategories);
            List<CategoryTreeItem> items = new ArrayList<CategoryTreeItem>();

            // Each category is wrapped in a new tree item, so selection marks from an earlier list
            // do not carry over.
            for (BargainCategory bargainCategory : bargainCategories) {
                items.add(new CategoryTreeItem(bargainCategory));
            }

            fragment.adapter.setCategories(items);
            // The empty view follows the new contents before the adapter redraws.
            fragment.updateEmptyView();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
