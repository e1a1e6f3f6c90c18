/*
 * One seller's part of the checkout: its offer ids, the shipment chosen, the shipments the payment
 * form offers and the item cost. The cost methods add the chosen shipment's cost to the item cost.
 * They count toward in-advance totals only when the chosen shipment id appears among the form's
 * in-advance or other-delivery options.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PaymentFormShipments;
import pl.ixdavia.api.model.guava.PaymentFormShipmentPredicates;
import pl.ixdavia.payment.PaymentShipmentOption;

public final class Seller implements Serializable {

    private String id;
    /**
     * Returned directly by getOfferIds, so callers see and can change the live list.
     */
    private List<String> offerIds = new LinkedList<String>();
    private PaymentShipmentOption shipment;
    private String message;
    /**
     * Item cost without shipping, set via setCost.
     */
    private double cost;
    private PaymentFormShipments shipments;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void addOfferId(String offerId) {
        offerIds.add(offerId);
    }

    public final List<String> getOfferIds() {
        return offerIds;
    }

    public final PaymentShipmentOption getShipment() {
        return shipment;
    }

    public final void setShipment(PaymentShipmentOption shipment) {
        this.shipment = shipment;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * Example: cost 100 and shipment cost 15 give 115; without a shipment the result is 100.
     */
    public final double getTotalCost() {
        double totalCost = this.cost;

        if (shipment != null) {
            totalCost += shipment.getCost();
        }

        return totalCost;
    }

    /**
     * Returns 0 unless the chosen shipment is in advance; with the numbers above, an in-advance
     * shipment gives 115.
     */
    public final double getCostInAdvance() {
        double totalCostInAdvance = 0;

        if (shipment != null) {
            if (isShipmentInAdvance()) {
                totalCostInAdvance = this.cost + getShippingInAdvance();
            }
        }

        return totalCostInAdvance;
    }

    public final double getShippingInAdvance() {
        double shippingInAdvance = 0;

        if (shipment != null) {
            if (isShipmentInAdvance()) {
                shippingInAdvance = shipment.getCost();
            }
        }
        return shippingInAdvance;
    }

    public final void setShipments(PaymentFormShipments shipments) {
        this.shipments = shipments;
    }

    /**
     * Requires a non-null shipment, since hasShipmentIn reads its id; callers in this package
     * check for null first. Without shipments or an in-advance list the answer is false; otherwise
     * the in-advance list is searched first, then the other-delivery list.
     */
    public final boolean isShipmentInAdvance() {
        boolean inAdvance = false;

        if (shipments != null && shipments.getInAdvance() != null) {
            if (hasShipmentIn(shipments.getInAdvance())) {
                inAdvance = true;
            } else if (shipments.getOtherDelivery() != null) {
                inAdvance = hasShipmentIn(shipments.getOtherDelivery());
            }
        }

        return inAdvance;
    }

    private boolean hasShipmentIn(List<PaymentFormShipment> shipments) {
        return Iterables.any(shipments, PaymentFormShipmentPredicates.hasId(shipment.getId()));
    }
}
