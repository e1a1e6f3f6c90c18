/*
 * Holds offer ids set only by the constructor; the array is kept and returned without copying.
 */
package pl.ixdavia.api.input;

public class DeleteOfferFromWatchedInput {
    private String[] offerIds;

    public String[] getOfferIds() {
        return offerIds;
    }

    public DeleteOfferFromWatchedInput(String[] offerIds) {
        this.offerIds = offerIds;
    }
}
