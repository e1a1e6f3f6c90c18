/*
 * Holds one offer id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class OffersBidsInput {
    private String offerId;

    public String getOfferId() {
        return offerId;
    }

    public OffersBidsInput(String offerId) {
        this.offerId = offerId;
    }
}
