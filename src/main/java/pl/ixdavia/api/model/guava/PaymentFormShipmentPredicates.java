/*
 * Builds Guava predicates that match payment-form shipments by id, using a small nested predicate
 * class that stores the wanted id.
 */
package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import pl.ixdavia.api.model.PaymentFormShipment;

public class PaymentFormShipmentPredicates {

    @NonNull
    public static Predicate<? super PaymentFormShipment> hasId(@NonNull final String id) {
        return new WithIdPredicate(id);
    }

    /* package-private */ static class WithIdPredicate implements Predicate<PaymentFormShipment> {

        private final String shipmentId;

        public WithIdPredicate(@NonNull final String id) {
            shipmentId = Preconditions.checkNotNull(id);
        }

        @Override
        public boolean apply(@Nullable final PaymentFormShipment shipment) {
            // A null shipment never matches. Objects.equal lets a shipment with a null id be
            // compared without error, but that shipment cannot match because shipmentId is
            // non-null.
            return shipment != null && Objects.equal(shipment.getId(), shipmentId);
        }
    }
}
