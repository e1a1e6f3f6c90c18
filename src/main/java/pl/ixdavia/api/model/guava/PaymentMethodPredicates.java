/*
 * Builds Guava predicates that match payment methods by id, following the shipment version with
 * its own nested predicate class.
 */
package pl.ixdavia.api.model.guava;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import pl.ixdavia.api.model.PaymentMethod;

public class PaymentMethodPredicates {

    @NonNull
    public static Predicate<? super PaymentMethod> hasId(@NonNull final String id) {
        return new WithIdPredicate(id);
    }

    /* package-private */ static class WithIdPredicate implements Predicate<PaymentMethod> {

        private final String shipmentId;

        public WithIdPredicate(@NonNull final String id) {
            // A null id is rejected here with NullPointerException, so every predicate holds a
            // non-null id to compare against.
            shipmentId = Preconditions.checkNotNull(id);
        }

        @Override
        public boolean apply(@Nullable final PaymentMethod paymentMethod) {
            return paymentMethod != null && Objects.equal(paymentMethod.getId(), shipmentId);
        }
    }
}
