package pl.ixdavia.api.registration.input;

import java.util.Arrays;
import java.util.List;

public class VerifyRegistrationInput {

    private final RegistrationInput registrationInput;
    private final List<VerifyRegistrationInput$FieldToVerify> fieldsToVerify;

    /**
     * The list is stored as given. A null list reaches VerifyRegistrationMethod, which sends no
     * fields.
     */
    public VerifyRegistrationInput(RegistrationInput registrationInput, List<VerifyRegistrationInput$FieldToVerify> fieldsToVerify) {
        this.registrationInput = registrationInput;
        this.fieldsToVerify = fieldsToVerify;
    }

    public VerifyRegistrationInput(RegistrationInput registrationInput, VerifyRegistrationInput$FieldToVerify fieldToVerify) {
        this.registrationInput = registrationInput;
        // Wraps one field in a fixed-size list. A null argument gives a list holding one null,
        // which fails when its name is read.
        this.fieldsToVerify = Arrays.asList(fieldToVerify);
    }

    public RegistrationInput getRegistrationInput() {
        return registrationInput;
    }

    public List<VerifyRegistrationInput$FieldToVerify> getFieldsToVerify() {
        return fieldsToVerify;
    }

}
