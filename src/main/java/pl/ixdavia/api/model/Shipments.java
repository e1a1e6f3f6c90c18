/*
 * Read-only set of shipping options: Shipment lists for in-advance and on-delivery payment, plus
 * additional info text, a CheapestShipment object, fastest delivery hours and an abroad flag. The
 * int and boolean fields read 0 and false when unset, while lists and objects read null.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class Shipments implements java.io.Serializable {
    private String additionalInfo;
    private CheapestShipment cheapestShipmentsId;
    private int fastestDeliveryHours;
    private List<Shipment> inAdvancePaymentShipments;
    private List<Shipment> onDeliveryPaymentShipments;
    private boolean abroadShipment;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public CheapestShipment getCheapestShipmentsId() {
        return cheapestShipmentsId;
    }

    public int getFastestDeliveryHours() {
        return fastestDeliveryHours;
    }

    public List<Shipment> getInAdvancePaymentShipments() {
        return inAdvancePaymentShipments;
    }

    public List<Shipment> getOnDeliveryPaymentShipments() {
        return onDeliveryPaymentShipments;
    }

    public boolean isAbroadShipment() {
        return abroadShipment;
    }
}
