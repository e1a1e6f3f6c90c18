/*
 * Builds the generic listing URL: the host, then "listing/listing.php" through appendPath, then
 * the query through finish. appendPath must come before finish, or the query lands right after the
 * host.
 */
package pl.ixdavia.android.buyers.listings.link.url;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

final class ListingPathUrlBuilder extends UrlBuilder {

    public ListingPathUrlBuilder(OffersListingParameters listing,
                                    ListingDefaults settings) {
        super(listing, settings);
    }

    public final ListingPathUrlBuilder appendPath() {
        url.append("listing/listing.php");
        return this;
    }

    public final ListingPathUrlBuilder finish() {
        return (ListingPathUrlBuilder) appendQuery();
    }
}
