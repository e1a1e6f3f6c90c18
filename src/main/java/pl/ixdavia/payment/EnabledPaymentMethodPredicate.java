/*
 * Guava predicate that accepts an AppPaymentMethod only when it is enabled; any other input type
 * fails the cast.
 */
package pl.ixdavia.payment;

import com.google.common.base.Predicate;

final class EnabledPaymentMethodPredicate implements Predicate {

    @Override
    public boolean apply(final Object input) {
        final AppPaymentMethod appPaymentMethod = (AppPaymentMethod) input;
        return appPaymentMethod.isEnabled();
    }
}
