package pl.ixdavia.android.buyers.offers.sections;

/**
 * Clicks in the seller-offer section: the offers row, the seller's profile and the category
 * button.
 */
interface SellerOfferListener {

    void onOfferChanged();

    void onSellerProfileClick();

    void onSellerContactClick();
}
