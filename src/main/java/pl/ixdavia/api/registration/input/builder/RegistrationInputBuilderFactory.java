/*
 * Static helpers that build registration request objects by passing their arguments straight to
 * the matching constructors. Callers can assemble a RegistrationInput, wrap it with the fields to
 * check in a VerifyRegistrationInput, nest Person, Addresses and Contacts into UserData, and pair
 * UserData with an email in UserDataInput. Nothing is validated or defaulted here, so null
 * arguments reach the constructors unchanged.
 */
package pl.ixdavia.api.registration.input.builder;

import java.util.Date;
import java.util.List;

import pl.ixdavia.api.registration.input.Addresses;
import pl.ixdavia.api.registration.input.Contacts;
import pl.ixdavia.api.registration.input.Person;
import pl.ixdavia.api.registration.input.RegistrationInput;
import pl.ixdavia.api.registration.input.Residence;
import pl.ixdavia.api.registration.input.UserData;
import pl.ixdavia.api.registration.input.UserDataInput;
import pl.ixdavia.api.registration.input.VerifyRegistrationInput;

public class RegistrationInputBuilderFactory {

    /**
     * Arguments keep the constructor's order: login, password, registration date, phone number,
     * then the verified flag.
     */
    public static RegistrationInput createRegistrationInput(String login, String password, Date registrationDate,
                                                            String phoneNumber, Boolean verified) {
        return new RegistrationInput(login, password,registrationDate, phoneNumber, verified);
    }

    public static VerifyRegistrationInput createVerifyRegistrationInput(RegistrationInput input, List<VerifyRegistrationInput.FieldToVerify> fields) {
        return new VerifyRegistrationInput(input, fields);
    }

    public static UserDataInput createUserDataInput(String email, UserData userData) {
        return new UserDataInput(email, userData);
    }

    public static UserData createUserData(Person person, Addresses addresses, Contacts contacts) {
        return new UserData (person,addresses, contacts);
    }

    public static Residence createResidence(String streetAddress, String postalCode, String city, String country, String province) {
        return new Residence (streetAddress, postalCode, city, country, province);
    }


}
