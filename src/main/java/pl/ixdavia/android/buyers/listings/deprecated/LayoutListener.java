/*
 * Global layout callback that waits until the gallery's content layout reports a positive height,
 * uses that height as the listing's top padding, and then unregisters itself from the listing
 * view's observer; before measurement the height is 0, so the listener keeps waiting.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GalleryListingFragment owner;

    LayoutListener(final GalleryListingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = owner.contentLayout.getHeight();
        if (height > 0) {
            owner.setListingPadding(height);
            owner.listingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
