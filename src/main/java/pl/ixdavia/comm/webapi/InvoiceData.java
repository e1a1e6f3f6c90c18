/*
 * Pairs an invoice address with the nip value given to the constructor; both are stored as passed
 * and may be null.
 */
package pl.ixdavia.comm.webapi;

public class InvoiceData implements java.io.Serializable {
    private Address address;
    private String nip;

    public Address getAddress() {
        return address;
    }

    public String getNip() {
        return nip;
    }

  public InvoiceData(Address address, String nip) {
    this.address = address;
    this.nip = nip;
  }
}
