package pl.ixdavia.payment.checkout;

import com.google.b.a.ar;

public final class SellerPredicates {

    /**
     * Stateless, so one shared instance serves all callers.
     */
    private static final ar<Seller> predicate = new WithoutShipmentPredicate();

    public static ar<Seller> getWithoutShipmentPredicate() {
        return predicate;
    }
}
