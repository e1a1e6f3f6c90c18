package pl.ixdavia.payment;

import android.support.annotation.NonNull;

public final class PaymentMethodFilters {

    private static final com.google.b.a.ar<? super AppPaymentMethod> defaultFilter = new EnabledPaymentMethodPredicate();

    /**
     * Predicate that matches the given method.
     */
    public static com.google.b.a.ar<AppPaymentMethod> forMethod(@NonNull final AppPaymentMethod selectedBankMethod) {
        return new MatchingPaymentMethodPredicate(selectedBankMethod);
    }

    /**
     * Always returns the same shared EnabledPaymentMethodPredicate instance.
     */
    public static com.google.b.a.ar<? super AppPaymentMethod> anyMethodFilter() {
        return defaultFilter;
    }
}
