package pl.ixdavia.android.buyers.listings;

/**
 * Dimension id held as a literal; it must match R.
 */
public final class ListingDimenResources {

    public static final int LISTING_BOTTOM_BAR_HEIGHT = 2131755009;

}
