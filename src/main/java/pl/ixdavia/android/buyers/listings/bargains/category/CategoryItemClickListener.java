package pl.ixdavia.android.buyers.listings.bargains.category;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final BargainsCategoriesSelectionDialog dialog;

    CategoryItemClickListener(BargainsCategoriesSelectionDialog bargainscategoriesselectiondialog) {
        dialog = bargainscategoriesselectiondialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Expects the row view's tag to hold its CategoryViewHolder.
        CategoryViewHolder categoryviewholder = (CategoryViewHolder) view.getTag();
        // Disabled boxes, as in the all-selected state, ignore row clicks. Toggling fires
        // CategoryCheckedListener, which updates the selection.
        if (categoryviewholder.checkBox.isEnabled()) {
            categoryviewholder.checkBox.setChecked(!categoryviewholder.checkBox.isChecked());
        }
    }
}
