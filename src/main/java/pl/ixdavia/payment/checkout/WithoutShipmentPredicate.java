/*
 * Matches a seller with no chosen shipment; a null seller does not match.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.base.Predicate;

final class WithoutShipmentPredicate implements Predicate<Seller> {

    @Override
    public final boolean apply(Seller input) {
        return input != null && input.getShipment() == null;
    }
}
