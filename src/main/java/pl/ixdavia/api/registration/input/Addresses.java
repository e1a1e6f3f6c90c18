/*
 * Registration input wrapping a single Residence, set once in the constructor.
 */
package pl.ixdavia.api.registration.input;

public class Addresses implements java.io.Serializable {
    private Residence residence;

    public Addresses(Residence residence) {
        this.residence = residence;
    }
}
