/*
 * Holds the five values a registration call sends: email, password, birth date, registration
 * country code and junior-status flag. All are fixed at construction and read back through
 * getters. RegistrationInputBuilder obtains instances through a factory, and
 * RegistrationInputSerializer turns them into JSON.
 */
package pl.ixdavia.api.registration.input;

import java.util.Date;

public class RegistrationInput {
    private final String email;
    private final String password;
    private final Date birthDate;
    private final String registrationCountryCode;
    private final Boolean juniorStatusConfirmed;

    public RegistrationInput(String email, String password,
        Date birthDate, String registrationCountryCode,
        Boolean juniorStatusConfirmed) {
        this.email = email;
        this.password = password;
        this.birthDate = birthDate;
        this.registrationCountryCode = registrationCountryCode;
        this.juniorStatusConfirmed = juniorStatusConfirmed;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getRegistrationCountryCode() {
        return registrationCountryCode;
    }

    /**
     * Unboxes the Boolean field, so a null flag throws NullPointerException here.
     */
    public boolean isJuniorStatusConfirmed() {
        return juniorStatusConfirmed;
    }

}
