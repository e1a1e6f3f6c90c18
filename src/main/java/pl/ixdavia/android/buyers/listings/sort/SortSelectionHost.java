/*
 * The read-only view of a sort panel that SortTracker needs to build events.
 */
package pl.ixdavia.android.buyers.listings.sort;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.api.model.Sort;

public interface SortSelectionHost {

    ListingType getListingType();

    Sort getSort();
}
