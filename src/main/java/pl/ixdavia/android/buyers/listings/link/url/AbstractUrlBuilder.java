/*
 * Base for the public URL builders; holds the ListingDefaults they pass to each per-listing
 * UrlBuilder.
 */
package pl.ixdavia.android.buyers.listings.link.url;

import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

public abstract class AbstractUrlBuilder {

    protected final ListingDefaults settings;

    public AbstractUrlBuilder(ListingDefaults settings) {
        this.settings = settings;
    }
}
