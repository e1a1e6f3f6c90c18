package pl.ixdavia.android.buyers.offers.sections;

/**
 * A click on the title of the title-and-price section.
 */
interface TitleAndPriceActionListener {

    void onTitleClick();
}
