/*
 * Registration user data aggregating Person, Addresses and Contacts, set once in the constructor.
 * UserDataBuilder obtains instances through RegistrationInputBuilderFactory.
 */
package pl.ixdavia.api.registration.input;

public class UserData implements java.io.Serializable {
    private Person person;
    private Addresses addresses;
    private Contacts contacts;

    public UserData(Person person, Addresses addresses, Contacts contacts) {
        this.person = person;
        this.addresses = addresses;
        this.contacts = contacts;
    }
}
