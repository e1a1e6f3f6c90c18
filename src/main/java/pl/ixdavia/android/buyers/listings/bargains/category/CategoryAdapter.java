package pl.ixdavia.android.buyers.listings.bargains.category;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.bargains.BargainsCategoriesPreferences;
import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.api.model.BargainCategory;

/**
 * Shows one checkbox per category. selectedIds and allSelected are package-visible so that
 * listeners can change them directly. They are persisted only through saveSelection() and
 * commit().
 */
public final class CategoryAdapter extends PendingListAdapter {

    boolean allSelected;
    List<String> selectedIds;
    private BargainsCategoriesPreferences preferences;

    @Override
    protected final Object createHolder(int i, View view) {
        CategoryViewHolder categoryviewholder = new CategoryViewHolder();
        categoryviewholder.title = (TextView) view.findViewById(ListingViewIdResources.category_name);
        categoryviewholder.checkBox = (CheckBox) view.findViewById(ListingViewIdResources.category_checkbox);
        return categoryviewholder;
    }

    @Override
    protected final void bindHolder(Object obj, Object obj1, int i) {
        CategoryViewHolder categoryviewholder = (CategoryViewHolder) obj;
        BargainCategory bargaincategory = (BargainCategory) obj1;
        if (bargaincategory != null) {

            categoryviewholder.title.setText(bargaincategory.getName());
            // The old listener is removed before setChecked, so binding a recycled row cannot fire
            // the previous row's CategoryCheckedListener and change selectedIds.
            categoryviewholder.checkBox.setOnCheckedChangeListener(null);

            //  allCategories are selected if none were selected by user
            if (selectedIds.isEmpty() && !preferences.hasSelectAllPreference()) {
                categoryviewholder.checkBox.setChecked(true);
                categoryviewholder.checkBox.setEnabled(false);
                // Binding a row in the default state also sets allSelected, so isAllSelected() can
                // become true only after the list is first drawn.
                allSelected = true;
            } else if (allSelected) {
                categoryviewholder.checkBox.setChecked(true);
                categoryviewholder.checkBox.setEnabled(false);
            } else {
                if (selectedIds.contains(bargaincategory.getId())) {
                    categoryviewholder.checkBox.setChecked(true);
                    categoryviewholder.checkBox.setEnabled(true);
                } else {
                    categoryviewholder.checkBox.setChecked(false);
                    categoryviewholder.checkBox.setEnabled(true);
                }
            }

            categoryviewholder.checkBox.setOnCheckedChangeListener(new CategoryCheckedListener(this, bargaincategory));
        }
    }

    public CategoryAdapter(Context context, CategoriesLoader categoriesloader) {
        super(context, categoriesloader);
        preferences = new BargainsCategoriesPreferences(context);
        // Checkbox listeners add to and remove from this list directly.
        selectedIds = preferences.getCategories();
        allSelected = preferences.isSelectAll();
    }

    public final void saveSelection() {
        preferences.saveCategories(selectedIds);
    }

    /**
     * Writes only the select-all flag. The ids are written by saveSelection().
     */
    public final void commit() {
        preferences.setSelectAll(allSelected);
    }

    public final boolean isAllSelected() {
        return allSelected;
    }

    public final void setAllSelected(boolean allselected) {
        // With no ids chosen, turning select-all off writes false to preferences at once instead
        // of waiting for commit().
        if (selectedIds.isEmpty() && !allselected) {
            preferences.setSelectAll(false);
        }

        allSelected = allselected;
    }

    @Override
    protected final int getItemLayoutRes(int i) {
        return ListingLayoutResources.bargain_category_item;
    }
}
