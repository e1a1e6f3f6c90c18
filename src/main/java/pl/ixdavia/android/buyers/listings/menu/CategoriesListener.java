/*
 * Callback that hands a listener new primary and secondary categories or tells it to clear its
 * tree.
 */
package pl.ixdavia.android.buyers.listings.menu;

import java.util.List;

import pl.ixdavia.api.model.SearchCategory;

public interface CategoriesListener {

    void onCategoriesUpdated(List<SearchCategory> secondaryCategories,
                             List<SearchCategory> primaryCategories);

    void clearTree();
}
