/*
 * Guava predicate over payment tokens that is true for excluded tokens and for tokens the mapper's
 * pblOnlyVisitor rejects.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Predicate;

import java.util.List;

public final class PaymentMethodTransform implements Predicate {

    final PaymentMethodsMapper paymentMethodsMapper;

    final List excludedIds;

    public PaymentMethodTransform(PaymentMethodsMapper paymentMethodsMapper, List excludedIds) {
        this.paymentMethodsMapper = paymentMethodsMapper;
        this.excludedIds = excludedIds;
    }

    /**
     * Excluded ids short-circuit before the visitor runs. A non-excluded token gives true exactly
     * when accept returns false, and any non-PaymentToken argument throws ClassCastException.
     */
    @Override
    public boolean apply(Object arg) {
        PaymentToken paymentToken = (PaymentToken) arg;

        final String paymentMethodToken = paymentToken.getToken();
        return excludedIds.contains(paymentMethodToken) ||
                //@formatter:off
               !paymentToken
                       .accept(paymentMethodsMapper.pblOnlyVisitor)
                       .booleanValue();
               //@formatter:on
    }
}
