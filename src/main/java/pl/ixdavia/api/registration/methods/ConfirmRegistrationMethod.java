/*
 * Runs a registration confirmation by passing the input's user id, confirmation id and
 * confirmation value to RegistrationInterface.confirm, and returns its result unchanged.
 */
package pl.ixdavia.api.registration.methods;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.registration.input.ConfirmRegistrationInput;
import pl.ixdavia.api.registration.interfaces.RegistrationInterface;

public final class ConfirmRegistrationMethod extends InputMethod<SerializableMarker, ConfirmRegistrationInput> {
    @Override protected final SerializableMarker runMethod() {
        return getService(RegistrationInterface.class).confirm(input.getUserId(), input.getConfirmationId(), input.getConfirmation());
    }
}
