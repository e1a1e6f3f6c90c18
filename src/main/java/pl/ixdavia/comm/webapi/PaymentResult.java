package pl.ixdavia.comm.webapi;

public class PaymentResult implements java.io.Serializable {
    private String id;
    private PayLinks payLinks;

    /** A started payment; the links are null when no payment page is to be opened. */
    public PaymentResult(String id, PayLinks payLinks) {
        this.id = id;
        this.payLinks = payLinks;
    }

    public String getId() {
        return id;
    }

    public PayLinks getPayLinks() {
        return payLinks;
    }
}
