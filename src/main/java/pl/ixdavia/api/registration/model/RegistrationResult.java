/*
 * Immutable value holding the user string returned by registration, with equality, hashing and a
 * string form all based on that one field through ModelHelper.
 */
package pl.ixdavia.api.registration.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class RegistrationResult {

    private final String user;

    public RegistrationResult(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Comparing exact classes means a subclass instance never equals a RegistrationResult.
        if (object == null || getClass() != object.getClass()) return false;

        final RegistrationResult that = (RegistrationResult) object;

        return ModelHelper.equal(this.user, that.user);
    }

    @Override
    public int hashCode() {
        // Hashing a one-element array keeps hashCode consistent with equals on user, and a null
        // user hashes without error.
        return Arrays.hashCode(new Object[] { user });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("user", user)
                .toString();
    }
}
