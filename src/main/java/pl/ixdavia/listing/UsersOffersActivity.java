/*
 * Reads the seller from the link's query parameters, and the phrase and current category from the
 * intent. A new search request searches again with the same seller id and name and the fragment's
 * current phrase and category.
 */
package pl.ixdavia.listing;

import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.lifecycle.ActivityLimit;

/**
 * Listing of one seller's offers, from a userOffers link (userId, userName and an optional q).
 */
@ActivityLimit(limit = 3)
public class UsersOffersActivity extends ListingActivity {

    @Override
    protected final void onHandleIntent(Intent intent) {
        Uri data = intent.getData();
        // Without link data, userId and userName keep whatever values they held before this call.
        if (data != null) {
            this.userId = data.getQueryParameter("userId");
            this.userName = data.getQueryParameter("userName");
        }
        this.query = Navigator.getQueryFromIntent(intent);
        // The category comes from a parcelable extra, and it is null when the intent carries none.
        this.category = (CategoryItem) intent.getParcelableExtra("currentCategory");
    }

    @Override
    public boolean onSearchRequested() {
        hideSearchPanel();
        // The seller's id and name are passed on along with the phrase and category the fragment
        // holds now.
        Navigator.startSearchActivity(this, listingFragment.getListingParameters().getQuery(), userId, userName,
                listingFragment.getListingParameters().getCategory(), false);
        return true;
    }

    @Override
    protected final ListingType getListingType() {
        return ListingType.USER_OFFERS;
    }

    @Override
    protected final String getScreenPath() {
        return "/UserOffers";
    }

}
