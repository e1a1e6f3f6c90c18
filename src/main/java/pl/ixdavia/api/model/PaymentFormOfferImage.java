/*
 * Three image references as strings, in small, medium and large sizes; any may be null.
 */
package pl.ixdavia.api.model;

public class PaymentFormOfferImage implements java.io.Serializable {
    private String small;
    private String medium;
    private String large;

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }
}
