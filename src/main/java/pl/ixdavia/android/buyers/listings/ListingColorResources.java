/*
 * Exposes three listings color resource ids from the app's R class as int constants.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

/**
 * Color ids of the listings module.
 */
public final class ListingColorResources {

    public static final int CATEGORY_COUNT_TEXT = R.color.category_count_text;

    public static final int menu_item_active = R.color.menu_item_active;

    public static final int menu_item_inactive = R.color.menu_item_inactive;

}
