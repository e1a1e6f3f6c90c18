/*
 * Hands out one shared, stateless predicate that matches sellers without a chosen shipment.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.base.Predicate;

public final class SellerPredicates {

    private static final Predicate<Seller> predicate = new WithoutShipmentPredicate();

    public static Predicate<Seller> getWithoutShipmentPredicate() {
        return predicate;
    }
}
