/*
 * Couples a payment form shipment with the payment type chosen for it, plus an optional pickup
 * point and a cost set by the caller; most getters forward to the shipment. Being Serializable,
 * writing it also needs the shipment and PickupInfo to serialize.
 */
package pl.ixdavia.payment;

import java.io.Serializable;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointShipment;

public final class PaymentShipmentOption implements Serializable {
    private final PaymentFormShipment shipment;
    private final PickupPointShipment.PaymentType paymentType;
    private PickupInfo pickupInfo;
    /**
     * Read only when the shipment's own cost is null; 0 until setCustomCost is called.
     */
    private double customCost;

    public PaymentShipmentOption(PaymentFormShipment shipment, PickupPointShipment.PaymentType paymentType) {
        this.shipment = shipment;
        this.paymentType = paymentType;
    }

    public final String getId() {
        return shipment.getId();
    }

    public final String getName() {
        return shipment.getName();
    }

    public final double getCost() {
        // Order of choice: a null shipment cost uses customCost; otherwise an attached pickup
        // point's cost; otherwise the shipment cost. Example: shipment cost 12 with a pickup point
        // cost of 9 gives 9, while a null shipment cost and setCustomCost(5) give 5.
        return hasUnknownCost() ? customCost : pickupInfo != null ? pickupInfo.getCost() : shipment.getCost() == null ? 0 : shipment.getCost();
    }

    public final boolean isPayu() {
        return shipment.isPayu();
    }

    public final boolean isTransfer() {
        return shipment.isTransfer();
    }

    public final boolean isSelfPickup() {
        return shipment.isSelfPickup();
    }

    public final boolean isOnSitePickup() {
        return shipment.onSitePickup();
    }

    /**
     * Delivery to a pickup point needs only the buyer's contact details, not a shipment address.
     */
    public final boolean isContactOnly() {
        return isOnSitePickup();
    }

    public final boolean isElectronic() {
        return shipment.isElectronic();
    }

    public final boolean hasUnknownCost() {
        return shipment.getCost() == null;
    }

    public final PickupPointShipment.PaymentType getPaymentType() {
        return paymentType;
    }

    public final void setCustomCost(double cost) {
        this.customCost = cost;
    }

    public final PickupInfo getPickupInfo() {
        return pickupInfo;
    }

    public final void setPickupInfo(PickupInfo pickupInfo) {
        this.pickupInfo = pickupInfo;
    }

}
