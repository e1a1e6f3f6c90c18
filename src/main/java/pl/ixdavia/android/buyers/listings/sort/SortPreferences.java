/*
 * Saves the chosen sort as two API strings in a private SharedPreferences file and rebuilds a Sort
 * from them. For any missing key it falls back to the default of end time, ascending. Subclasses
 * can change the file name and the defaults through the protected hooks.
 */
package pl.ixdavia.android.buyers.listings.sort;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.api.model.Sort;

/**
 * Default Listing Sort Preferences
 */
public class SortPreferences {

    private static final Sort.SortOrder DEFAULT_ORDER = Sort.SortOrder.ASC;
    private static final Sort.SortByField DEFAULT_FIELD = Sort.SortByField.END_TIME;
    private final SharedPreferences preferences;

    public SortPreferences(final Context context) {
        // getPreferencesName is called from the constructor, so an override must not depend on
        // subclass fields.
        this.preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    public void saveSort(final Sort sort) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sortOrder", sort.getSortOrder().getApiValue());
        editor.putString("sortBy", sort.getSortByField().getApiValue());
        // commit writes synchronously before returning, so a following getSort reads the new
        // values.
        editor.commit();
    }

    public final Sort getSort() {
        final String sortOrder = preferences.getString("sortOrder", getDefaultSortOrder().getApiValue());
        final String sortBy = preferences.getString("sortBy", getDefaultSortByField().getApiValue());
        return new Sort(Sort.SortByField.fromApiValue(sortBy), Sort.SortOrder.fromApiValue(sortOrder));
    }

    protected String getPreferencesName() {
        return "sortOrderPrefs";
    }

    protected Sort.SortOrder getDefaultSortOrder() {
        return DEFAULT_ORDER;
    }

    protected Sort.SortByField getDefaultSortByField() {
        return DEFAULT_FIELD;
    }

    public final void clear() {
        // After clearing, getSort returns the defaults, which applySort relies on as its fallback.
        preferences.edit().clear().commit();
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }
}
