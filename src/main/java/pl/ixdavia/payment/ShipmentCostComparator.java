package pl.ixdavia.payment;

import java.util.Comparator;

import pl.ixdavia.api.model.PaymentFormShipment;

public final class ShipmentCostComparator implements Comparator<PaymentFormShipment> {
    @Override
    public final int compare(PaymentFormShipment methodOne, PaymentFormShipment methodTwo) {
        // Any pair that involves on-site pickup compares as greater, whichever side it is on.
        if (methodOne.onSitePickup() || methodTwo.onSitePickup()) {
            return 1;
        }

        // A missing cost counts as -1, so it sorts before any cost of zero or more.
        double priceOne = methodOne.getCost() == null ? -1 : methodOne.getCost();
        double priceTwo = methodTwo.getCost() == null ? -1 : methodTwo.getCost();
        return priceOne < priceTwo ? -1 : priceOne > priceTwo ? 1 : 0;
    }
}
