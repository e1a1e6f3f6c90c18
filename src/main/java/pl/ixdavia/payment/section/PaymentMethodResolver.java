/*
 * Looks up one payment method, either from a ready list or from what a PaymentMethodCollector
 * gathers for a payment form. Both public overloads share filterMethods and return null when
 * nothing matches.
 */
package pl.ixdavia.payment.section;

import android.support.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import java.util.Collections;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.PaymentMethodFilters;
import pl.ixdavia.payment.methods.PaymentMethodCollector;

public final class PaymentMethodResolver {

    public final AppPaymentMethod findPaymentMethod(AppPaymentMethod methodId, PaymentForm paymentForm, PaymentMethodCollector collector) {
        return filterMethods(methodId, collector.collectPaymentMethods(paymentForm)).orNull();
    }

    public final AppPaymentMethod findPaymentMethod(AppPaymentMethod methodId, @Nullable Iterable<AppPaymentMethod> methods) {
        return filterMethods(methodId, methods).orNull();
    }

    /**
     * A null iterable is treated as empty and null entries are skipped. The remaining methods must
     * pass anyMethodFilter, and the first one that matches forMethod(methodId) is returned;
     * otherwise the result is absent.
     */
    private static Optional<AppPaymentMethod> filterMethods(AppPaymentMethod methodId, @Nullable Iterable<AppPaymentMethod> methods) {
        return FluentIterable.from(Optional.fromNullable(methods).or(Collections.<AppPaymentMethod>emptyList()))
                .filter(Predicates.<AppPaymentMethod>notNull())
                .filter(PaymentMethodFilters.anyMethodFilter())
                .firstMatch(PaymentMethodFilters.forMethod(methodId));
    }
}
