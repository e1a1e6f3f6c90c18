package pl.ixdavia.payment.section;

import android.support.annotation.Nullable;

import com.google.b.a.an;
import com.google.b.a.as;
import com.google.b.c.av;

import java.util.Collections;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.PaymentMethodFilters;
import pl.ixdavia.payment.methods.PaymentMethodCollector;

/**
 * Looks up the method matching methodId among the available payment methods.
 */
public final class PaymentMethodResolver {

    /**
     * The candidates are collected from the payment form by the collector before filtering.
     */
    public final AppPaymentMethod findPaymentMethod(AppPaymentMethod methodId, PaymentForm paymentForm, PaymentMethodCollector collector) {
        return filterMethods(methodId, collector.collectPaymentMethods(paymentForm)).yx();
    }

    public final AppPaymentMethod findPaymentMethod(AppPaymentMethod methodId, @Nullable Iterable<AppPaymentMethod> methods) {
        return filterMethods(methodId, methods).yx();
    }

    /**
     * Accepts a null methods value. Candidates go through anyMethodFilter() and then
     * forMethod(methodId).
     */
    private static an<AppPaymentMethod> filterMethods(AppPaymentMethod methodId, @Nullable Iterable<AppPaymentMethod> methods) {
        return av.g(an.P(methods).G(Collections.<AppPaymentMethod>emptyList()))
                .b(as.yH())
                .b(PaymentMethodFilters.anyMethodFilter())
                .c(PaymentMethodFilters.forMethod(methodId));
    }
}
