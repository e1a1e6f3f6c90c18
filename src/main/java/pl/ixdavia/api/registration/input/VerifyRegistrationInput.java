/*
 * Pairs a RegistrationInput with the list of its fields the caller wants checked.
 * VerifyRegistrationMethod turns that list into the field names held by FieldToVerify and sends
 * both to the registration service.
 */
package pl.ixdavia.api.registration.input;

import java.util.Arrays;
import java.util.List;

public class VerifyRegistrationInput {

    private final RegistrationInput registrationInput;
    private final List<FieldToVerify> fieldsToVerify;

    public VerifyRegistrationInput(RegistrationInput registrationInput, List<FieldToVerify> fieldsToVerify) {
        this.registrationInput = registrationInput;
        this.fieldsToVerify = fieldsToVerify;
    }

    public VerifyRegistrationInput(RegistrationInput registrationInput, FieldToVerify fieldToVerify) {
        this.registrationInput = registrationInput;
        // Arrays.asList gives a fixed-size list, so adding or removing fields later throws
        // UnsupportedOperationException; a null argument yields a one-element list holding null.
        this.fieldsToVerify = Arrays.asList(fieldToVerify);
    }

    public RegistrationInput getRegistrationInput() {
        return registrationInput;
    }

    public List<FieldToVerify> getFieldsToVerify() {
        return fieldsToVerify;
    }

    public enum FieldToVerify {
        EMAIL("email"),
        PASSWORD("password"),
        BIRTH_DATE("birthDate");

        private final String field;

        private FieldToVerify(String s) {
            field = s;
        }

        public final String getField() {
            return field;
        }
    }
}
