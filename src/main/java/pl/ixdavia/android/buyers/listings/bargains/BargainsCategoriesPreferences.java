/*
 * Stores the chosen bargain category ids and a select-all flag in a private preferences file. The
 * categories are kept as one string with a comma after each id, and each write is committed
 * synchronously.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BargainsCategoriesPreferences {

    private final SharedPreferences privatePreferences;

    public BargainsCategoriesPreferences(Context context) {
        this.privatePreferences = context.
                getSharedPreferences("bargains_categories", Context.MODE_PRIVATE);
    }

    public final void saveCategories(List<String> categories) {
        String categoriesList;
        // A null list and an empty list both store the empty string, which getCategories reads
        // back as no categories.
        if (categories == null) {
            categoriesList = "";
            privatePreferences.edit().putString("bargains_categories_key", categoriesList).commit();
        } else {
            categoriesList = "";
            Iterator i = categories.iterator();
            while (i.hasNext()) {
                // For ["a","b"] the stored value is "a,b," with a trailing comma.
                categoriesList += (String) i.next() + ",";
            }
            privatePreferences.edit().putString("bargains_categories_key", categoriesList).commit();
        }
    }

    public final void setSelectAll(boolean localAll) {
        privatePreferences.edit().putBoolean("bargains_select_all_key", localAll).commit();
    }

    public final List<String> getCategories() {
        String String;
        String = privatePreferences.getString("bargains_categories_key", "");
        // split drops trailing empty strings, so "a,b," gives ["a","b"]. An empty stored value
        // gives a single empty element, which the check below turns into an empty list.
        String[] categories = String.split(",");
        List<String> categoriesList = new ArrayList<String>();

        if (!categories[0].isEmpty()) {
            for (String category : categories) {
                categoriesList.add(category);
            }
        }
        return categoriesList;
    }

    public final boolean isSelectAll() {
        return privatePreferences.getBoolean("bargains_select_all_key", false);
    }

    /**
     * Lets callers tell an unset flag from a stored false, which isSelectAll cannot do because it
     * defaults to false.
     */
    public final boolean hasSelectAllPreference() {
       return privatePreferences.contains("bargains_select_all_key");
    }

    public final void clearSelectAll() {
        privatePreferences.edit().remove("bargains_select_all_key").commit();
    }
}
