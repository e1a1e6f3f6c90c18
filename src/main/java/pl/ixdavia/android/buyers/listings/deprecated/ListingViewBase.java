/*
 * Holds a listing view and the content layout shown above it, and calls onContentReady once both
 * are set, whichever setter runs second. Showing the content calls onContentReady again, while
 * hiding it collapses the layout and resets the listing's top padding to 0.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.view.View;
import android.widget.LinearLayout;

@Deprecated
public abstract class ListingViewBase {

    public ListingView listingView;
    public LinearLayout contentLayout;

    public final void setListingView(final ListingView view) {
        listingView = view;
        if (contentLayout != null) onContentReady();
    }

    public final void setContentView(final View view) {
        // The cast throws ClassCastException for any view that is not a LinearLayout.
        contentLayout = (LinearLayout) view;
        if (listingView != null) onContentReady();
    }

    public final void setContentVisible(final boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
            onContentReady();
        } else {
            contentLayout.setVisibility(View.GONE);
            setListingPadding(0);
        }
    }

    public final void setListingPadding(final int topPadding) {
        listingView.setPadding(0, topPadding, 0, 0);
    }

    protected abstract void onContentReady();

    public abstract void onColumnsChanged(final int numColumns);
}
