/*
 * Check-box list adapter for the category dialog. It holds the ticked category ids and a
 * select-all flag, both read from preferences in the constructor. CategoryCheckedListener updates
 * the ids as boxes change, and saveSelection and commit write the ids and the flag back.
 * bindHolder shows every box checked and disabled in select-all mode, and otherwise checks boxes
 * according to the ids.
 */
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

public final class CategoryAdapter extends PendingListAdapter {

    /**
     * Package-private so that CategoryCheckedListener can reset it when the last id is removed.
     */
    boolean allSelected;
    /**
     * Read from preferences in the constructor, changed by CategoryCheckedListener, and written
     * back by saveSelection.
     */
    List<String> selectedIds;
    private BargainsCategoriesPreferences preferences;

    @Override
    protected final Object createHolder(int position, View view) {
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder();
        categoryViewHolder.title = (TextView) view.findViewById(ListingViewIdResources.category_name);
        categoryViewHolder.checkBox = (CheckBox) view.findViewById(ListingViewIdResources.category_checkbox);
        return categoryViewHolder;
    }

    @Override
    protected final void bindHolder(Object holder, Object item, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        BargainCategory bargainCategory = (BargainCategory) item;
        if (bargainCategory != null) {

            categoryViewHolder.title.setText(bargainCategory.getName());
            // The old listener is detached first. Otherwise the setChecked calls below, on a
            // recycled view, would fire it and change selectedIds for the category the view showed
            // before.
            categoryViewHolder.checkBox.setOnCheckedChangeListener(null);

            //  allCategories are selected if none were selected by user
            if (selectedIds.isEmpty() && !preferences.hasSelectAllPreference()) {
                categoryViewHolder.checkBox.setChecked(true);
                categoryViewHolder.checkBox.setEnabled(false);
                // Binding any row in this first-use state switches the adapter into select-all
                // mode.
                allSelected = true;
            } else if (allSelected) {
                categoryViewHolder.checkBox.setChecked(true);
                categoryViewHolder.checkBox.setEnabled(false);
            } else {
                // With select-all off, the box reflects whether this id is saved and stays
                // toggleable.
                if (selectedIds.contains(bargainCategory.getId())) {
                    categoryViewHolder.checkBox.setChecked(true);
                    categoryViewHolder.checkBox.setEnabled(true);
                } else {
                    categoryViewHolder.checkBox.setChecked(false);
                    categoryViewHolder.checkBox.setEnabled(true);
                }
            }

            categoryViewHolder.checkBox.setOnCheckedChangeListener(new CategoryCheckedListener(this, bargainCategory));
        }
    }

    public CategoryAdapter(Context context, CategoriesLoader categoriesLoader) {
        super(context, categoriesLoader);
        preferences = new BargainsCategoriesPreferences(context);
        selectedIds = preferences.getCategories();
        allSelected = preferences.isSelectAll();
    }

    public final void saveSelection() {
        // Persists the ids ticked so far; the select-all flag is stored separately by commit.
        preferences.saveCategories(selectedIds);
    }

    public final void commit() {
        // The dialog calls this on confirm only when allSelected is true; CategoryCheckedListener
        // calls it after setting the flag false.
        preferences.setSelectAll(allSelected);
    }

    public final boolean isAllSelected() {
        return allSelected;
    }

    public final void setAllSelected(boolean selected) {
        // Turning select-all off with no ids ticked also stores false at once. In every other case
        // only the field changes until commit.
        if (selectedIds.isEmpty() && !selected) {
            preferences.setSelectAll(false);
        }

        allSelected = selected;
    }

    @Override
    protected final int getItemLayoutRes(int position) {
        return ListingLayoutResources.bargain_category_item;
    }
}
