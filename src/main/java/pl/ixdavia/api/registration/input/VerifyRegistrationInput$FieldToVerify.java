package pl.ixdavia.api.registration.input;

public enum VerifyRegistrationInput$FieldToVerify {
    EMAIL("email"),
    PASSWORD("password"),
    BIRTH_DATE("birthDate");

    /**
     * The name sent to the verify service. It matches the RegistrationInput property of the same
     * name.
     */
    private final String field;

    private VerifyRegistrationInput$FieldToVerify(String s) {
        field = s;
    }

    public final String getField() {
        return field;
    }
}
