/*
 * Guava predicate that accepts payment methods which match a fixed reference method and are also
 * enabled.
 */
package pl.ixdavia.payment;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

final class MatchingPaymentMethodPredicate implements Predicate {

    @NonNull
    private final AppPaymentMethod paymentMethod;

    public MatchingPaymentMethodPredicate(@NonNull final AppPaymentMethod paymentMethod) {
        // A null reference fails here with NullPointerException rather than on the first apply
        // call.
        this.paymentMethod = Preconditions.checkNotNull(paymentMethod);
    }

    @Override
    public boolean apply(final Object input) {
        final AppPaymentMethod method = (AppPaymentMethod) input;
        return method.isMatching(paymentMethod) && method.isEnabled();
    }
}
