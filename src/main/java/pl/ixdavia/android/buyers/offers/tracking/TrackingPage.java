/*
 * Page names used as event categories. toString returns the stored string, so SHIPMENT_PAYMENT
 * gives "ShowItem_Shipment&Payment", and SellerPolicyFragment reports SELLER_POLICY as
 * "ShowItem_InfoFromSeller".
 */
package pl.ixdavia.android.buyers.offers.tracking;

public enum TrackingPage {

    OFFER_GENERAL("ShowItem"),
    SHARE("ShowItem_ShareItem"),
    SHIPMENT_PAYMENT("ShowItem_Shipment&Payment"),
    GALLERY("ShowItem_Gallery"),
    OBSERVE_DISABLE("ShowItem_RemoveFromWatch"),
    OBSERVE_ENABLE("ShowItem_AddToWatch"),
    CATEGORY_PATH("ShowItem_CategoryPath"),
    USER_DESCRIPTION("ShowItem_FullDescription"),
    ASK_SELLER_QUESTION("ShowItem_AskSeller"),
    SELLER_POLICY("ShowItem_InfoFromSeller"),
    OFFER_BIDS("ShowItem_BidsList"),
    SELLER_FEEDBACKS("ShowItem_SellerFeedbacks");

    private final String value;

    TrackingPage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
