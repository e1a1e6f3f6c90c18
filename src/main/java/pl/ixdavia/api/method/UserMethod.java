/*
 * Fetches a registered user by the input's user id, adding the country id from the method's
 * configuration to the request.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.UserInput;
import pl.ixdavia.api.interfaces.UserInterface;

/**
 * Retrieves information about registered user.
 */
public final class UserMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        UserInterface service = getService(UserInterface.class);

        return service.getUser(((UserInput) input).getUserId(), getConfiguration().getCountryId());
    }
}
