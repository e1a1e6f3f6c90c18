/*
 * Paged data source for bargain categories. reload sends a categories request whose callback
 * appends the returned categories. filterCategories narrows a result to the categories the user
 * saved, unless select-all is set.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.bargains.BargainsCategoriesPreferences;
import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.method.BargainsCategoriesMethod;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainsCategoriesResults;

public final class CategoriesLoader extends PagedDataSource {

    public CategoriesLoader(Context context) {
        super(context);
    }

    @Override
    public final void onData(Object data) {
        showResults((BargainsCategoriesResults) data);
    }

    @Override
    public final void reload() {
        BargainsCategoriesMethod bargainsCategoriesMethod = new BargainsCategoriesMethod();
        // Each reload creates a new callback tied to this loader.
        bargainsCategoriesMethod.setCallback(new CategoriesLoadCallback(this));
        getApiClient().execute(bargainsCategoriesMethod);
    }

    /**
     * Appends all returned categories, unfiltered, as loaded elements.
     */
    public final void showResults(BargainsCategoriesResults results) {
        addElements(results.getCategories());
    }

    /**
     * Keeps result order, and falls back to the full list when select-all is on or none of the
     * saved ids match. For example, saved ids {"3"} against categories 1, 2, 3 give only category
     * 3, while saved {"9"} gives all three.
     */
    public final List<BargainCategory> filterCategories(BargainsCategoriesResults results) {
        List<BargainCategory> categoryList = results.getCategories();
        BargainsCategoriesPreferences preferences = new BargainsCategoriesPreferences(getContext());
        // The cast requires the preferences to return an ArrayList, otherwise it throws
        // ClassCastException.
        ArrayList<String> selectedIds = (ArrayList<String>) preferences.getCategories();
        if (!preferences.isSelectAll()) {
            List<BargainCategory> filteredCategories = new ArrayList<BargainCategory>();
            for (BargainCategory bargainCategory : results.getCategories()) {
                if (selectedIds.contains(bargainCategory.getId())) {
                    filteredCategories.add(bargainCategory);
                }
            }
            if (filteredCategories.size() != 0) {
                return filteredCategories;
            }
        }
        return categoryList;
    }
}
