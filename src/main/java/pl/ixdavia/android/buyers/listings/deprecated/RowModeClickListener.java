package pl.ixdavia.android.buyers.listings.deprecated;

import android.view.View;

import pl.ixdavia.android.buyers.listings.ListingLayout;

/**
 * Switches to row mode with animation only from gallery mode; a click in row mode does nothing.
 */
final class RowModeClickListener implements View.OnClickListener {
    final ListingFragment listingFragment;

    RowModeClickListener(ListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public final void onClick(View view) {
        if(listingFragment.getListingRowType() == ListingLayout.GALLERY) {
            listingFragment.setListingRowType(ListingLayout.ROW, true);
        }
    }
}
