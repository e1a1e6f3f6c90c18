package pl.ixdavia.android.buyers.home.showcase;

/**
 * Placeholder shown when there are no showcases
 */
public interface PlaceholderItem {

    /**
     * Called when this placeholder's page is clicked.
     */
    void onPlaceholderClick();

    /**
     * Drawable resource that Picasso loads and resizes to the showcase image size.
     */
    int getImageResId();

}
