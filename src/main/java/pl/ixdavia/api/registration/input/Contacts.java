/*
 * Registration input wrapping a single Phone, set once in the constructor.
 */
package pl.ixdavia.api.registration.input;

public class Contacts implements java.io.Serializable {
    private Phone phone;

    public Contacts(Phone phone) {
        this.phone = phone;
    }
}
