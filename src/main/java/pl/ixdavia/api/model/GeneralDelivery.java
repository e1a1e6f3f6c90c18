/*
 * Pickup-point shipment options in two lists, one for paying in advance and one for paying on
 * delivery; either list may be null.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class GeneralDelivery implements java.io.Serializable {
    private List<PaymentFormShipment> pickupPointsInAdvance;
    private List<PaymentFormShipment> pickupPointsOnDelivery;

    public List<PaymentFormShipment> getPickupPointsInAdvance() {
        return pickupPointsInAdvance;
    }

    public List<PaymentFormShipment> getPickupPointsOnDelivery() {
        return pickupPointsOnDelivery;
    }
}
