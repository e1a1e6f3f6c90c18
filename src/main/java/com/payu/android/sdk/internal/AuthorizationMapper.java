/*
 * Converts the network-level AuthorizationType into the public
 * OrderPaymentResult.PaymentAuthorization. A static enum map is filled once, the static map method
 * looks the type up in it, and apply delegates to map so the class can serve as a Guava Function.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import java.util.Map;

public final class AuthorizationMapper implements Function<AuthorizationType, OrderPaymentResult.PaymentAuthorization> {

    /**
     * EnumMap keyed by AuthorizationType; it is filled only in the static block below and never
     * changes afterwards.
     */
    private static final Map<AuthorizationType, OrderPaymentResult.PaymentAuthorization>
            authorizationMap =
            Maps.newEnumMap(AuthorizationType.class);

    static {
        authorizationMap.put(AuthorizationType._3DS, OrderPaymentResult.PaymentAuthorization._3DS);
        authorizationMap.put(AuthorizationType.CVV, OrderPaymentResult.PaymentAuthorization.CVV);
        authorizationMap
                .put(AuthorizationType.PAY_BY_LINK, OrderPaymentResult.PaymentAuthorization.PAY_BY_LINK);
        authorizationMap
                .put(AuthorizationType.PEX_STRONG, OrderPaymentResult.PaymentAuthorization.PEX_STRONG);
        authorizationMap
                .put(AuthorizationType.NOT_REQUIRED, OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED);
    }

    /**
     * Throws IllegalArgumentException for any type not in the five pairs. A null type fails with
     * NullPointerException instead, because the message string calls name() before the check runs.
     */
    public static OrderPaymentResult.PaymentAuthorization map(AuthorizationType authorizationType) {
        com.google.common.base.Preconditions.checkArgument(authorizationMap.containsKey(authorizationType), "Authorization not supported " + authorizationType.name());
        return authorizationMap.get(authorizationType);
    }

    @Override
    public OrderPaymentResult.PaymentAuthorization apply(AuthorizationType input) {
        return map(input);
    }
}
