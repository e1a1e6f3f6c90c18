/*
 * Registers a user by sending a registration type, fixed when this method object is created,
 * together with the RegistrationInput to RegistrationInterface.register, and returns the service's
 * RegistrationResult.
 */
package pl.ixdavia.api.registration.methods;

import pl.ixdavia.api.registration.model.RegistrationResult;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.registration.input.RegistrationInput;
import pl.ixdavia.api.registration.interfaces.RegistrationInterface;

public final class RegisterMethod extends InputMethod<RegistrationResult, RegistrationInput> {
    private final String registrationType;

    @Override protected final RegistrationResult runMethod() {
        return getService(RegistrationInterface.class).register(registrationType, input);
    }

    public RegisterMethod(final String registrationType) {
        this.registrationType = registrationType;
    }
}
