/*
 * Invoice data: an address and a nip string, both read-only.
 */
package pl.ixdavia.api.model;

public class MyPaymentInvoice implements java.io.Serializable {
    private MyPaymentAddress address;
    private String nip;

    public MyPaymentAddress getAddress() {
        return address;
    }

    public String getNip() {
        return nip;
    }
}
