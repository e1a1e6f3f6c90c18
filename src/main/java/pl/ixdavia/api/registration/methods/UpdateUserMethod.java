/*
 * Updates a user by passing the input's user id and user data to RegistrationInterface.updateUser
 * and returning the service's result as is.
 */
package pl.ixdavia.api.registration.methods;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.registration.input.UserDataInput;
import pl.ixdavia.api.registration.interfaces.RegistrationInterface;

public final class UpdateUserMethod extends InputMethod<SerializableMarker, UserDataInput> {
    @Override protected final SerializableMarker runMethod() {
        return getService(RegistrationInterface.class).updateUser(input.getUserId(), input.getUserData());
    }
}
