/*
 * Keeps a CategoryAdapter's ticked ids in step with one category's check box, adding or removing
 * that category's id on each change.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.widget.CompoundButton;

import pl.ixdavia.api.model.BargainCategory;

final class CategoryCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final CategoryAdapter adapter;
    final BargainCategory category;

    CategoryCheckedListener(CategoryAdapter categoryAdapter, BargainCategory bargainCategory) {
        adapter = categoryAdapter;
        category = bargainCategory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
        if (ischecked) {
            adapter.selectedIds.add(category.getId());
        } else {
            adapter.selectedIds.remove(category.getId());
        }

        // Unticking the last category ends select-all and stores that at once through commit.
        if (adapter.selectedIds.isEmpty()) {
            adapter.allSelected = false;
            adapter.commit();
        }
    }
}
