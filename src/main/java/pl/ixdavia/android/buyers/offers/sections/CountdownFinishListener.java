package pl.ixdavia.android.buyers.offers.sections;

/**
 * The end of the offer's countdown in the title-and-price section.
 */
interface CountdownFinishListener {

    void onCountdownFinished();
}
