/*
 * Mutable serializable holder for a single ListingType; the no-argument constructor leaves it null
 * until setListingType supplies one.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import java.io.Serializable;

import pl.ixdavia.android.buyers.listings.ListingType;

@Deprecated
public class ListingTypeHolder implements Serializable {
    private ListingType listingType;

    public ListingTypeHolder() {
    }

    public ListingTypeHolder(ListingType listingType) {
        this.listingType = listingType;
    }

    public final ListingType getListingType() {
        return listingType;
    }

    public final void setListingType(ListingType listingType) {
        this.listingType = listingType;
    }
}
