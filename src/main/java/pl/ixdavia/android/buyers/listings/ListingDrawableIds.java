/*
 * Holds int resource ids for the listings module: three fixed numeric constants and three
 * plural-string references from the generated R class.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

/**
 * Resource ids used by the listings module
 */
public final class ListingDrawableIds {

    public static final int LISTING_RES_1 = 2131230722;
    public static final int LISTING_RES_2 = 2131230723;
    public static final int LISTING_RES_3 = 2131230724;

    public static final int auction_count_label = R.plurals.auction_count_label;

    public static final int buy_now_count_label = R.plurals.buy_now_count_label;

    public static final int count_label = R.plurals.count_label;

}
