/*
 * Listing view that, once its content is ready, pads the listing down by the content layout's
 * measured height.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

@Deprecated
public final class GalleryListingFragment extends ListingViewBase {

    @Override
    public void onColumnsChanged(final int numColumns) {
    }

    @Override
    protected void onContentReady() {
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }
}
