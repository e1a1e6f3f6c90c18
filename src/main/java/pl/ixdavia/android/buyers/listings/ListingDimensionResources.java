package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

/**
 * Dimension ids of the listings module.
 */
public final class ListingDimensionResources {

    public static final int swipe_peek_offset = R.dimen.swipe_peek_offset;

}
