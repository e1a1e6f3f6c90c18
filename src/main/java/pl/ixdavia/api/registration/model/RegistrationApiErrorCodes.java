/*
 * Registration error codes. getValue returns the constant's name, such as
 * "EMAIL_TAKEN_BY_GUEST_USER".
 */
package pl.ixdavia.api.registration.model;

public enum RegistrationApiErrorCodes {
    EMAIL_TAKEN_BY_GUEST_USER;

    public String getValue() {
        return name();
    }
}
