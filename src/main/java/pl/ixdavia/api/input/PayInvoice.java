/*
 * Holds an Address and a nip string fixed by the constructor; being Serializable, it can be
 * serialized only if its Address, when non-null, is serializable too.
 */
package pl.ixdavia.api.input;

import pl.ixdavia.api.model.Address;
public class PayInvoice implements java.io.Serializable {
    private Address address;
    private String nip;

    public Address getAddress() {
        return address;
    }

    public String getNip() {
        return nip;
    }

    public PayInvoice(Address address, String nip) {
        this.address = address;
        this.nip = nip;
    }
}
