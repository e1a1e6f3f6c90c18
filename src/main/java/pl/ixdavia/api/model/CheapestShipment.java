/*
 * Cheapest shipping costs kept as text, one for paying in advance and one for paying on delivery.
 */
package pl.ixdavia.api.model;

public class CheapestShipment implements java.io.Serializable {
    private String inAdvance;
    private String onDelivery;

    public String getInAdvance() {
        return inAdvance;
    }

    public String getOnDelivery() {
        return onDelivery;
    }
}
