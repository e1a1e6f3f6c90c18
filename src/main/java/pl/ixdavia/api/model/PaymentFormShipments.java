/*
 * Read-only holder of payment-form shipments split into three lists. With no setters or
 * constructor, each getter returns null until its field is filled from outside the class.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PaymentFormShipments implements java.io.Serializable {
    private List<PaymentFormShipment> inAdvance;
    private List<PaymentFormShipment> onDelivery;
    private List<PaymentFormShipment> otherDelivery;

    public List<PaymentFormShipment> getInAdvance() {
        return inAdvance;
    }

    public List<PaymentFormShipment> getOnDelivery() {
        return onDelivery;
    }

    public List<PaymentFormShipment> getOtherDelivery() {
        return otherDelivery;
    }
}
