/*
 * Orders shipment options by ascending cost, with on-site pickup last.
 */
package pl.ixdavia.payment;

import java.util.Comparator;

import pl.ixdavia.api.model.PaymentFormShipment;

public final class ShipmentCostComparator implements Comparator<PaymentFormShipment> {
    @Override
    public final int compare(PaymentFormShipment methodOne, PaymentFormShipment methodTwo) {
        // On-site pickup sorts after every other option; two pickups compare as equal.
        if (methodOne.onSitePickup() || methodTwo.onSitePickup()) {
            return Boolean.compare(methodOne.onSitePickup(), methodTwo.onSitePickup());
        }

        // A missing cost counts as -1, so it sorts before a free option; for example, null against
        // 0.0 compares -1 with 0 and returns -1.
        double priceOne = methodOne.getCost() == null ? -1 : methodOne.getCost();
        double priceTwo = methodTwo.getCost() == null ? -1 : methodTwo.getCost();
        return priceOne < priceTwo ? -1 : priceOne > priceTwo ? 1 : 0;
    }
}
