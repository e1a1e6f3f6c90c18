/*
 * Holds offer ids set only by the constructor; the array is kept and returned without copying.
 */
package pl.ixdavia.api.input;

public class AddOfferToWatchedInput {
    private String[] offerIds;

    public String[] getOfferIds() {
        return offerIds;
    }

    public AddOfferToWatchedInput(String[] offerIds) {
        this.offerIds = offerIds;
    }
}
