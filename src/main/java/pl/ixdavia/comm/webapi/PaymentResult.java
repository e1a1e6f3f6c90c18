package pl.ixdavia.comm.webapi;

public class PaymentResult implements java.io.Serializable {
    private String id;
    private PayLinks payLinks;

    public String getId() {
        return id;
    }

    public PayLinks getPayLinks() {
        return payLinks;
    }
}
