package pl.ixdavia.android.buyers.listings;

/**
 * This is the listing layout type enum.
 */
public enum ListingLayout {
    /**
     * Declaration order fixes the ordinals: ROW is 0 and GALLERY is 1.
     */
    ROW,
    GALLERY
}
