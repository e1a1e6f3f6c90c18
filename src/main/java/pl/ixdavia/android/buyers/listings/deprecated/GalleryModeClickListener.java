/*
 * Click handler for the gallery-mode menu button. It switches the fragment to GALLERY with
 * animation, but only while the current layout is ROW, so repeated clicks do nothing.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.view.View;

import pl.ixdavia.android.buyers.listings.ListingLayout;

final class GalleryModeClickListener implements View.OnClickListener {
    final ListingFragment listingFragment;

    GalleryModeClickListener(ListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public final void onClick(View view) {
        if(listingFragment.getListingRowType() == ListingLayout.ROW) {
            listingFragment.setListingRowType(ListingLayout.GALLERY, true);
        }
    }
}
