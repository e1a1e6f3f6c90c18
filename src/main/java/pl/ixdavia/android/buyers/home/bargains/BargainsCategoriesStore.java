/*
 * Persists bargain-category choices in the private bargains_categories preferences file: a
 * comma-joined category string and a select-all flag, each under its own key. Writes use apply(),
 * which updates the in-memory preferences at once and saves them to disk in the background.
 */
package pl.ixdavia.android.buyers.home.bargains;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BargainsCategoriesStore {

    // members
    private final SharedPreferences preferences;

    // implementation
    public BargainsCategoriesStore(Context context){
        preferences = context.getSharedPreferences("bargains_categories", Context.MODE_PRIVATE);
    }

    public void clearSavedCategories(List<String> selectedCategories){
        // Stores an empty string, which getSavedCategories reads back as an empty list.
        preferences
                .edit()
                .putString("bargains_categories_key", "")
                .apply();
    }

    public void setSelectAll(boolean value){
        preferences
                .edit()
                .putBoolean("bargains_select_all_key", value)
                .apply();
    }

    /**
     * Splits the stored string on commas. A missing or empty value splits to one empty element, so
     * the first-element check returns an empty list. For example a,b yields [a, b], and a,b, also
     * yields [a, b] because split drops trailing empty pieces. A value that starts with a comma
     * yields an empty list.
     */
    public List<String> getSavedCategories(){
        String savedCategories = preferences.getString("bargains_categories_key", "");
        String[] splittedSavedCategories = savedCategories.split(",");

        ArrayList split = new ArrayList();
        if(!splittedSavedCategories[0].isEmpty()) {
           Collections.addAll(split, splittedSavedCategories);
        }

        return split;
    }

    public boolean isSelectAll(){
        // Returns false when the flag was never written.
        return preferences.getBoolean("bargains_select_all_key", false);
    }



}
