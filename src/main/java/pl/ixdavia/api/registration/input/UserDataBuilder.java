/*
 * Fluent builder for UserData. Each with-method stores its argument and returns this builder, so
 * calls chain in any order.
 */
package pl.ixdavia.api.registration.input;

import pl.ixdavia.api.registration.input.builder.RegistrationInputBuilderFactory;
public class UserDataBuilder {
    private Person person;
    private Addresses addresses;
    private Contacts contacts;

    public UserDataBuilder withPerson(Person person) {
        this.person = person;
        return this;
    }

    public UserDataBuilder withAddresses(Addresses addresses) {
        this.addresses = addresses;
        return this;
    }

    public UserDataBuilder withContacts(Contacts contacts) {
        this.contacts = contacts;
        return this;
    }

    /**
     * Any part not set is passed to the factory as null. The builder keeps its values, so repeated
     * builds reuse the same references.
     */
    public UserData build() {
        return RegistrationInputBuilderFactory.createUserData(person, addresses, contacts);
    }
}
