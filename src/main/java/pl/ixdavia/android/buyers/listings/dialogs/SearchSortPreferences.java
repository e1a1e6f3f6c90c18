/*
 * Sort preferences that differ from their base class only in the storage name it reads,
 * "searchSortOrderPrefs", so search sort settings live under that name.
 */
package pl.ixdavia.android.buyers.listings.dialogs;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.sort.SortPreferences;

public final class SearchSortPreferences extends SortPreferences {
    public SearchSortPreferences(Context context) {
        super(context);
    }

    @Override
    protected final String getPreferencesName() {
        return "searchSortOrderPrefs";
    }
}
