/*
 * Click handler for the dialog's select-all row. It flips the select-all box, copies the new state
 * into the adapter, and redraws the list so the rows show checked and disabled, or editable again.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.view.View;

final class SelectAllClickListener implements android.view.View.OnClickListener {

    final BargainsCategoriesSelectionDialog dialog;

    SelectAllClickListener(BargainsCategoriesSelectionDialog bargainsCategoriesSelectionDialog) {
        dialog = bargainsCategoriesSelectionDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.selectAllCheckBox.setChecked(!dialog.selectAllCheckBox.isChecked());
        dialog.adapter.setAllSelected(dialog.selectAllCheckBox.isChecked());
        // Rebinding applies the new flag to every visible row.
        dialog.adapter.notifyDataSetChanged();
    }
}
