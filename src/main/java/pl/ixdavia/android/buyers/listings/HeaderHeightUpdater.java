/*
 * Waits for a layout pass that gives the header a non-zero height, then stores that height in the
 * controller, pads the listing by it and unregisters itself. Passes where the height is still 0
 * leave it registered, so it tries again on the next layout.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.ViewTreeObserver;

final class HeaderHeightUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScrollHeaderController outer;

    HeaderHeightUpdater(final ScrollHeaderController controller) {
        this.outer = controller;
    }

    @Override
    public void onGlobalLayout() {
        outer.headerHeight = outer.contentLayout.getHeight();
        if (outer.headerHeight > 0) {
            outer.setListingPadding(outer.headerHeight);

            ViewTreeObserver obs = outer.listingView.getViewTreeObserver();
            obs.removeGlobalOnLayoutListener(HeaderHeightUpdater.this);
        }
    }
}
