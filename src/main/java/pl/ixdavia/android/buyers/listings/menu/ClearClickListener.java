/*
 * Forwards a reset button click to the tree view's listener, which is read at click time; clicks
 * do nothing while no listener is set.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final CategoriesTreeView treeView;

    ClearClickListener(CategoriesTreeView treeView) {
        this.treeView = treeView;
    }

    @Override
    public final void onClick(View view) {
        if (treeView.listener != null) {
            treeView.listener.onResetClick();
        }
    }
}
