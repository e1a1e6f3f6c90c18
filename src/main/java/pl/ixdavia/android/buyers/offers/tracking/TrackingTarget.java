/*
 * Targets reuse page strings: OFFER gives "ShowItem" and SEND_MESSAGE gives "ShowItem_AskSeller".
 */
package pl.ixdavia.android.buyers.offers.tracking;

public enum TrackingTarget {

    OFFER(TrackingPage.OFFER_GENERAL.toString()),
    SEND_MESSAGE(TrackingPage.ASK_SELLER_QUESTION.toString());

    private final String value;

    TrackingTarget(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
