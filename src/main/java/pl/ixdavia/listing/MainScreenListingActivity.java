/*
 * Main screen offer listing. It reads the authority from the intent's data URI again and, for
 * categoryOffers, takes the category from the currentCategory extra; the query and other search
 * fields keep their defaults. Search requests hide the search panel and start a category search,
 * the same way CategoryListingActivity does, and it reports MAIN_SCREEN_OFFERS as its listing
 * type.
 */
package pl.ixdavia.listing;

import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.lifecycle.ActivityLimit;

@ActivityLimit(limit = 3)
public class MainScreenListingActivity extends ListingActivity {

    @Override
    protected final void onHandleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            authority = data.getAuthority();
            if (authority.equals("categoryOffers")) {
                category = intent.getParcelableExtra("currentCategory");
            }
        }
    }

    @Override
    public boolean onSearchRequested() {
        hideSearchPanel();
        Navigator.startCategorySearch(this, null, listingFragment.getListingParameters().getCategory());
        return true;
    }

    @Override
    protected final ListingType getListingType() {
        return ListingType.MAIN_SCREEN_OFFERS;
    }

    @Override
    protected final String getScreenPath() {
        return "/MainScreenOffers";
    }

}
