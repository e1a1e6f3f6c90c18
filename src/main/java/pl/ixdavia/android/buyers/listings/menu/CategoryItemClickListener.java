/*
 * Forwards a tapped row's position to the tree view's listener, which is read at tap time; taps
 * are dropped while no listener is set.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesTreeView treeView;

    CategoryItemClickListener(CategoriesTreeView treeView) {
        this.treeView = treeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (treeView.listener != null) {
            treeView.listener.onCategorySelected(index);
        }
    }
}
