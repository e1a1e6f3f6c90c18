/*
 * Registration input holding first name, last name and country code, set only through the
 * constructor, with no getters.
 */
package pl.ixdavia.api.registration.input;

public class Person implements java.io.Serializable {
    private String firstName;
    private String lastName;
    private String countryCode;

    public Person(String firstName, String lastName, String countryCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryCode = countryCode;
    }
}
