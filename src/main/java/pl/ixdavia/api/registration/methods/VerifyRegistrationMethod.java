/*
 * Asks the registration service to verify chosen fields of a RegistrationInput, converting each
 * FieldToVerify to its field name first.
 */
package pl.ixdavia.api.registration.methods;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.registration.input.VerifyRegistrationInput;
import pl.ixdavia.api.registration.interfaces.RegistrationInterface;

public final class VerifyRegistrationMethod extends InputMethod<SerializableMarker, VerifyRegistrationInput> {
    @Override
    protected final SerializableMarker runMethod() {
        RegistrationInterface service = getService(RegistrationInterface.class);
        // Starts empty, so a null field list still sends an empty list. Order and duplicates are
        // kept, e.g. [EMAIL, BIRTH_DATE] becomes ["email", "birthDate"].
        List<String> stringList = new ArrayList<>();
        List<VerifyRegistrationInput.FieldToVerify> ftvList = input.getFieldsToVerify();
        if(ftvList != null) {
            for(VerifyRegistrationInput.FieldToVerify ftv : ftvList) {
                stringList.add(ftv.getField());
            }
        }
        return service.verify(stringList, input.getRegistrationInput());
    }

}
