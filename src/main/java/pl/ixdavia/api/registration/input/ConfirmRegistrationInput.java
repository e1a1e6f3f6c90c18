package pl.ixdavia.api.registration.input;

public class ConfirmRegistrationInput {
    private String userId;
    private String confirmationId;

    public String getUserId() {
        return userId;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public ConfirmRegistrationInput(String userId, String confirmationId) {
        this.userId = userId;
        this.confirmationId = confirmationId;
    }

    /**
     * The confirmation body; the user and the confirmation are named in the path.
     */
    public Confirmation getConfirmation() {
        return new Confirmation();
    }
}
