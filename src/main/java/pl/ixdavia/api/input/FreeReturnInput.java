/*
 * Holds an offer id set by the constructor; no accessor reads it back.
 */
package pl.ixdavia.api.input;

public class FreeReturnInput {
    private String offerId;

    public FreeReturnInput(String offerId) {
        this.offerId = offerId;
    }
}
