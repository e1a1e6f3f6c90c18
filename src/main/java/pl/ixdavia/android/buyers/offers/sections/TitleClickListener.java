package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

/**
 * A click on the title of the title-and-price section.
 */
final class TitleClickListener implements View.OnClickListener {

    final TitleAndPriceSection section;

    TitleClickListener(TitleAndPriceSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        section.onTitleClick();
    }
}
