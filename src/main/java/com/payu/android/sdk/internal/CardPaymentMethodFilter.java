/*
 * Guava predicate that keeps payment methods whose token is not in an exclusion list.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Predicate;

import java.util.List;

public final class CardPaymentMethodFilter implements Predicate {

    final PaymentMethodsMapper paymentMethodsMapper;

    final List excludedIds;


    public CardPaymentMethodFilter(PaymentMethodsMapper paymentMethodsMapper, List excludedIds) {
        this.paymentMethodsMapper = paymentMethodsMapper;
        this.excludedIds = excludedIds;
    }

    /**
     * Every argument is cast to PblToken, so any other type throws ClassCastException. A token
     * absent from excludedIds yields true.
     */
    @Override
    public boolean apply(Object arg) {
        PblToken paymentMethod = (PblToken) arg;

        final String paymentMethodToken = paymentMethod.getToken();
        return !excludedIds.contains(paymentMethodToken);
    }
}
