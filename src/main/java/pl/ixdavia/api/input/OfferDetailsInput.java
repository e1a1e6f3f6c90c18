/*
 * Holds an offer id fixed by the constructor and a referer that stays null until setReferer is
 * called.
 */
package pl.ixdavia.api.input;

public class OfferDetailsInput {
    private String offerId;
    private String referer;

    public String getOfferId() {
        return offerId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public OfferDetailsInput(String offerId) {
        this.offerId = offerId;
    }
}
