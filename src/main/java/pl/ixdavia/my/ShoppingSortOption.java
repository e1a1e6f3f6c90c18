/*
 * Sort preferences for the My lists, kept under the preferences name returned below, with ending
 * time and descending order as the defaults. saveSort also records a flag that the user has saved
 * a sort.
 */
package pl.ixdavia.my;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.sort.SortPreferences;
import pl.ixdavia.api.model.Sort;
import pl.ixdavia.api.model.Sort.SortByField;
import pl.ixdavia.api.model.Sort.SortOrder;

public final class ShoppingSortOption extends SortPreferences {

    private static final SortOrder defaultOrder = SortOrder.DESC;
    private static final SortByField defaultField = SortByField.END_TIME;

    public ShoppingSortOption(Context context) {
        super(context);
    }

    @Override
    protected String getPreferencesName() {
        return "maSortOrderPrefs";
    }

    @Override
    protected SortOrder getDefaultSortOrder() {
        return defaultOrder;
    }

    @Override
    protected SortByField getDefaultSortByField() {
        return defaultField;
    }

    @Override
    public void saveSort(Sort data) {
        super.saveSort(data);
        // Runs after the base save; commit writes synchronously, and nothing here ever sets the
        // flag back to false.
        getPreferences().edit().putBoolean("userSavedSortOption", true).commit();
    }

}
