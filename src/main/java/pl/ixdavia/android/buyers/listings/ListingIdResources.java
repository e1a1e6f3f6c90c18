/*
 * Holds resource IDs for the listing screens: four fixed integer literals and two dimension
 * resources from R.dimen. Not every field here is a view ID.
 */
package pl.ixdavia.android.buyers.listings;

import cz.aukro.R;

public final class ListingIdResources {

    public static final int FACET_SUBTITLE = 2131296492;

    public static final int FACET_TITLE = 2131296493;

    public static final int NO_ITEMS_LABEL_TEXT = 2131296561;

    public static final int NO_ITEMS_LABEL_ICON = 2131296563;

    /**
     * These two are R.dimen entries. They suit dimension lookups such as
     * Resources.getDimensionPixelSize, not findViewById.
     */
    public static final int labelHeight = R.dimen.labelHeight;

    public static final int swipePeekOffset = R.dimen.swipePeekOffset;

}
