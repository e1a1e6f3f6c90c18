/*
 * Row-tap handler for the category dialog. It toggles the tapped row's check box, which in turn
 * fires that box's CategoryCheckedListener.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final BargainsCategoriesSelectionDialog dialog;

    CategoryItemClickListener(BargainsCategoriesSelectionDialog bargainsCategoriesSelectionDialog) {
        dialog = bargainsCategoriesSelectionDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Expects the row view's tag to be the CategoryViewHolder that CategoryAdapter created for
        // it.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) view.getTag();
        // Taps on rows with disabled boxes, as in select-all mode, change nothing.
        if (categoryViewHolder.checkBox.isEnabled()) {
            categoryViewHolder.checkBox.setChecked(!categoryViewHolder.checkBox.isChecked());
        }
    }
}
