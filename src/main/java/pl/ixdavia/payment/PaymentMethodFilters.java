/*
 * Static factory for Guava predicates over payment methods: forMethod builds a new matching
 * predicate for each call, and anyMethodFilter returns one shared default instance.
 */
package pl.ixdavia.payment;

import android.support.annotation.NonNull;

public final class PaymentMethodFilters {

    /**
     * Created once when the class loads, and returned by every anyMethodFilter call.
     */
    private static final com.google.common.base.Predicate<? super AppPaymentMethod> defaultFilter = new EnabledPaymentMethodPredicate();

    public static com.google.common.base.Predicate<AppPaymentMethod> forMethod(@NonNull final AppPaymentMethod selectedBankMethod) {
        return new MatchingPaymentMethodPredicate(selectedBankMethod);
    }

    public static com.google.common.base.Predicate<? super AppPaymentMethod> anyMethodFilter() {
        return defaultFilter;
    }
}
