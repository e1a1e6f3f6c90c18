/*
 * Holds string resource IDs for the listing screens: eight fixed integer literals followed by two
 * entries read from R.string.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingStringResources {

    public static final int CATEGORY_LISTING_LOADING_ERROR = 2131624042;

    public static final int CATEGORY_LISTING_NO_RESULTS = 2131624043;

    public static final int CATEGORIES_ERROR_MESSAGE = 2131624058;

    public static final int CATEGORIES_BTN_RETRY = 2131624063;

    public static final int WARNING_NO_PRODUCTS = 2131624205;

    public static final int SORT_FACET_SORT_FACET = 2131624226;

    public static final int FILTER_FACET_FILTER_PANEL_HEADER = 2131624231;

    public static final int CATEGORIES_FACET_ALL_PRODUCTS = 2131624236;

    /**
     * These two come from the generated R class and follow the string resource of the same name.
     */
    public static final int price_highlight_label = R.string.price_highlight_label;

    public static final int with_shipment_suffix = R.string.with_shipment_suffix;

}
