/*
 * Receives listing events. ListingPresenter calls onMenuDismissed, onCategorySelected and
 * onListingChanged; onListingChanged follows each change it writes into the search configuration.
 */
package pl.ixdavia.android.buyers.listings;

import pl.ixdavia.api.model.Sort;

public interface ListingCallback {
    void onMenuDismissed();

    /**
     * level is the index in the category path. For a three-entry path ListingPresenter passes 2,
     * and parentCategoryName may be null.
     */
    void onCategorySelected(String categoryName, String parentCategoryName, String categoryId, int level);

    void onSortSelected(Sort.SortByField type, Sort.SortOrder order);

    void onListingChanged();

}
