/*
 * Registration input holding one phone number string, set in the constructor.
 */
package pl.ixdavia.api.registration.input;

public class Phone implements java.io.Serializable {
    private String number;

    public Phone(String number) {
        this.number = number;
    }
}
