package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

/**
 * A click on the category button opens the seller's offers in the offer's category; clicks are dropped until the section has a listener.
 */
final class SellerOfferSecondClickListener implements View.OnClickListener {

    final SellerOfferSection section;

    SellerOfferSecondClickListener(SellerOfferSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onSellerContactClick();
        }
    }
}
