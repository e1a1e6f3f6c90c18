/*
 * Mutable, serializable holder for the pickup point picked for a shipment: its details, the pickup
 * shipment, the cost and a note. PaymentShipmentOption.getCost returns this cost when the
 * shipment's own cost is known.
 */
package pl.ixdavia.payment;

import java.io.Serializable;

import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.api.model.PickupPointShipment;

public final class PickupInfo implements Serializable {
    /**
     * Details of the pickup point
     */
    private PickupPointDetails pickupDetails;

    /**
     * Shipment for the pickup point
     */
    private PickupPointShipment pickupShipment;

    /**
     * Cost of shipment to the pickup point
     */
    private double cost;

    /**
     * Free text, null until setNote is called.
     */
    private String note;

    public final void setPickupDetails(PickupPointDetails pickupDetails) {
        this.pickupDetails = pickupDetails;
    }

    public final PickupPointDetails getPickupDetails() {
        return pickupDetails;
    }

    public final String getPickupPointName() {
        // Throws NullPointerException when no details have been set.
        return pickupDetails.getName();
    }

    public final void setPickupShipment(PickupPointShipment pickupShipment) {
        this.pickupShipment = pickupShipment;
    }

    public final PickupPointShipment getPickupShipment() {
        return pickupShipment;
    }

    public final void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * 0 until setCost is called.
     */
    public final double getCost() {
        return cost;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return note;
    }
}
