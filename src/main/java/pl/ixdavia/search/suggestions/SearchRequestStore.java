/*
 * Saves one SearchRequest into a private SharedPreferences file, one key per field, and rebuilds
 * it from those keys. The category is stored flattened as id, name and leaf flag, and is recreated
 * only when an id was saved. A separate flag, under its own key and left alone by save and load,
 * records whether the search is limited to a user's offers.
 */
package pl.ixdavia.search.suggestions;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * Keeps the last search set up in the search box, so the box shows it again when it reopens.
 */
public final class SearchRequestStore {

    private static final String PREFERENCES = "searchRequest";

    private final SharedPreferences preferences;

    public SearchRequestStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(SearchRequest request) {
        CategoryItem category = request.getCategory();
        // Null query, category or user values remove their keys, so load() falls back to its
        // defaults; apply() updates the in-memory values at once, so a load() right after sees
        // them.
        preferences.edit()
                .putString("query", request.getQuery())
                .putString("categoryId", category != null ? category.getId() : null)
                .putString("categoryName", category != null ? category.getName() : null)
                .putBoolean("categoryLeaf", category != null && category.isLeaf())
                .putBoolean("searchInEnded", request.isSearchInEnded())
                .putBoolean("searchInDescription", request.isSearchInDescription())
                .putString("userId", request.getUserId())
                .putString("userName", request.getUserName())
                .apply();
    }

    /**
     * Never null: with nothing saved the request is empty.
     */
    public SearchRequest load() {
        String categoryId = preferences.getString("categoryId", null);
        // Without a saved id the category is null even if a name was left behind; with one, a
        // missing name reads as null and the leaf flag as false.
        CategoryItem category = categoryId == null ? null : new CategoryItem(categoryId,
                preferences.getString("categoryName", null), preferences.getBoolean("categoryLeaf", false));
        // builder() starts empty, so each field here comes only from the stored value or the
        // default given to its getter.
        return new SearchRequestBuilder().builder()
                .setQuery(preferences.getString("query", null))
                .setCategory(category)
                .setSearchInEnded(preferences.getBoolean("searchInEnded", false))
                .setSearchInDescription(preferences.getBoolean("searchInDescription", false))
                .setUser(preferences.getString("userId", null), preferences.getString("userName", null))
                .build();
    }

    /**
     * save() does not touch this key, and with nothing written isSearchUserOffers() reads false.
     */
    public void setSearchUserOffers(boolean searchUserOffers) {
        preferences.edit().putBoolean("searchUserOffers", searchUserOffers).apply();
    }

    public boolean isSearchUserOffers() {
        return preferences.getBoolean("searchUserOffers", false);
    }
}
