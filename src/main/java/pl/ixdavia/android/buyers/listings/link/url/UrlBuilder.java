package pl.ixdavia.android.buyers.listings.link.url;

import pl.ixdavia.android.buyers.listings.config.ListingConfig;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    protected final StringBuilder url;
    protected final OffersListingParameters listing;

    public UrlBuilder(OffersListingParameters listing, ListingDefaults settings) {
        this.url = new StringBuilder("http://").append(ListingConfig.getResources().getHost()).append("/");
        this.listing = listing;
    }

    public UrlBuilder appendQuery() {
        String query = listing.getQuery();
        if (query != null) {
            // The query is URL-encoded and spaces become '+'; "red shoes" gives "?string=red+shoes".
            // A null query appends nothing.
            try {
                url.append("?string=").append(URLEncoder.encode(query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch exists only
                // to satisfy the checked exception.
                throw new IllegalStateException(e);
            }
        }
        return this;
    }

    /**
     * Returns the URL built so far; calling it before appendQuery gives the path without a query.
     */
    @Override
    public String toString() {
        return url.toString();
    }
}
