/*
 * One seller on a payment form with a total cost, its offers, its shipment options and general
 * pickup-point delivery.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PaymentFormSeller implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * Stored as sent, not computed here from the offers' prices and quantities.
     */
    private double totalCost;
    private List<PaymentFormOffer> offers;
    private PaymentFormShipments shipments;
    private GeneralDelivery generalDelivery;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public List<PaymentFormOffer> getOffers() {
        return offers;
    }

    public PaymentFormShipments getShipments() {
        return shipments;
    }

    public GeneralDelivery getGeneralDelivery() {
        return generalDelivery;
    }
}
