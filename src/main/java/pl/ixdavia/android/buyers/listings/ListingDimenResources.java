/*
 * Holds two resource IDs: a fixed integer literal and, despite the class name, a menu resource
 * read from R.menu.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingDimenResources {

    public static final int LISTING_BOTTOM_BAR_HEIGHT = 2131755009;

    public static final int listing_item_menu = R.menu.listing_item_menu;

}
