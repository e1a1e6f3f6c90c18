/*
 * Listing screen for categories and search. It fills the category, leaf flag and query from the
 * intent using the ListingActivity helpers, and reports SHOW_CATEGORY as its listing type.
 */
package pl.ixdavia.listing;

import android.content.Intent;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.lifecycle.ActivityLimit;

/**
 * Activity used for category and search listings.
 */
@ActivityLimit(limit = 3)
public class CategoryListingActivity extends ListingActivity {

    @Override
    protected final void onHandleIntent(Intent intent) {
        // authority was set in BaseListingActivity.onCreate before processIntent calls this
        // method.
        this.category = resolveCategory(intent, authority);
        this.leafCategory = isLeafCategory(intent, authority);
        this.query = Navigator.getQueryFromIntent(intent);
    }

    @Override
    public boolean onSearchRequested() {
        // Hides the search panel, then starts a category search in the listing's current category.
        // Returning true marks the request as handled.
        hideSearchPanel();
        Navigator.startCategorySearch(this, null, listingFragment.getListingParameters().getCategory());
        return true;
    }

    @Override
    protected final ListingType getListingType() {
        return ListingType.SHOW_CATEGORY;
    }

    @Override
    protected final String getScreenPath() {
        return "/CategoryResults";
    }

}
