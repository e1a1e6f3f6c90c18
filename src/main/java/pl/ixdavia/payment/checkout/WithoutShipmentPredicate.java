package pl.ixdavia.payment.checkout;

import com.google.b.a.ar;

final class WithoutShipmentPredicate implements ar<Seller> {

    @Override
    public final boolean apply(Seller input) {
        // Null entries do not count as sellers without a shipment.
        return input != null && input.getShipment() == null;
    }
}
