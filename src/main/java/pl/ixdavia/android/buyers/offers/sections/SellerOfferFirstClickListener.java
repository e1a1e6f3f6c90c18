package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

/**
 * A click on the company row opens the seller's profile; clicks are dropped until the section has a listener.
 */
final class SellerOfferFirstClickListener implements View.OnClickListener {

    final SellerOfferSection section;

    SellerOfferFirstClickListener(SellerOfferSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onSellerProfileClick();
        }
    }
}
