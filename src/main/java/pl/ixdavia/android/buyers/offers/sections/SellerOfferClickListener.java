/*
 * Forwards a view click to the section's listener as onOfferChanged, and ignores it while no
 * listener is set.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

final class SellerOfferClickListener implements View.OnClickListener {

    final SellerOfferSection section;

    SellerOfferClickListener(SellerOfferSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onOfferChanged();
        }
    }
}
