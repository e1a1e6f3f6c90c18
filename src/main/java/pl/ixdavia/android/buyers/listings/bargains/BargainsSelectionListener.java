/*
 * Callbacks through which the bargains screens pass their host the loaded categories and a chosen
 * category, with its list position, or offer.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import java.util.List;

import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainOffer;

public interface BargainsSelectionListener {
    void showCategories(List<BargainCategory> categories);
    void onCategorySelected(CategoryTreeItem item, int position);
    void onOfferSelected(BargainOffer offer);
}
