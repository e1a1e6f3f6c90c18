/*
 * Fills the listing's fields from the intent that opened it. A new search request starts a
 * category search with the phrase and category the listing fragment holds at that moment. Links
 * whose authority is "barcodeSearch" get the barcode listing type, and any other authority gets
 * the plain search type.
 */
package pl.ixdavia.listing;

import android.content.Intent;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.lifecycle.ActivityLimit;

/**
 * Listing of the offers found for a phrase, or for a scanned code ("barcodeSearch" links).
 */
@ActivityLimit(limit = 3)
public class SearchOffersActivity extends ListingActivity {

    @Override
    protected final void onHandleIntent(Intent intent) {
        this.category = resolveCategory(intent, authority);
        this.query = Navigator.getQueryFromIntent(intent);
        this.searchInDescription = intent.getBooleanExtra("searchInDescription", false);
        this.searchInEnded = intent.getBooleanExtra("searchInEnded", false);
    }

    @Override
    public boolean onSearchRequested() {
        // The search panel is hidden before the new search starts, and returning true tells the
        // platform the request was handled.
        hideSearchPanel();
        Navigator.startCategorySearch(this, listingFragment.getListingParameters().getQuery(),
                listingFragment.getListingParameters().getCategory());
        return true;
    }

    @Override
    protected final ListingType getListingType() {
        // The constant comes first, so a null authority gives SEARCH and does not throw.
        return "barcodeSearch".equals(authority) ? ListingType.BARCODE_SEARCH : ListingType.SEARCH;
    }

    @Override
    protected final String getScreenPath() {
        return "/SearchResults";
    }

}
