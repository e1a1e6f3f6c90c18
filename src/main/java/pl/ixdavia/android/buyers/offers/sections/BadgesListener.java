package pl.ixdavia.android.buyers.offers.sections;

/**
 * Clicks on the three badges of the badges section, left to right.
 */
interface BadgesListener {

    void onFirstBadgeClick();

    void onSecondBadgeClick();

    void onThirdBadgeClick();
}
