/*
 * Holds an offer id, a message and a copy-to-user flag fixed by the three-argument constructor;
 * getCopyToUser and isCopyToUser return the same field, and the no-argument constructor leaves the
 * strings null and the flag false.
 */
package pl.ixdavia.api.input;

public class SendOfferMessageInput {

    private boolean copyToUser;
    private String message;
    private String offerId;

    public SendOfferMessageInput() {
    }

    public SendOfferMessageInput(String offerId, String message, boolean copyToUser) {
        this.offerId = offerId;
        this.message = message;
        this.copyToUser = copyToUser;
    }

    public boolean getCopyToUser() {
        return copyToUser;
    }

    public String getMessage() {
        return message;
    }

    public String getOfferId() {
        return offerId;
    }

    public boolean isCopyToUser() {
        return copyToUser;
    }
}
