package pl.ixdavia.android.buyers.listings.link.url;

import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

/**
 * Builds the generic listing URL used when the category id is "0".
 */
public final class ListingUrlBuilder extends AbstractUrlBuilder {

    public ListingUrlBuilder(ListingDefaults settings) {
        super(settings);
    }

    public final String buildUrl(@NonNull OffersListingParameters listing) {
        return new ListingPathUrlBuilder(listing, settings).appendPath().finish().toString();
    }
}
