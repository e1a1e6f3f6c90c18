/*
 * Converts the network PaymentResult into the public OrderPaymentResult through its builder. It
 * copies payment id, continue URL, redirect uri and redirect mobile uri, and maps the
 * authorization type. An authorization type with no mapping throws IllegalArgumentException from
 * AuthorizationMapper, so no result is built.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

public final class PaymentResultMapper implements Function<PaymentResult, OrderPaymentResult> {

    private AuthorizationMapper authorizationMapper;

    public PaymentResultMapper(AuthorizationMapper authorizationMapper) {
        this.authorizationMapper = authorizationMapper;
    }

    public OrderPaymentResult toResult(PaymentResult paymentResult) {
        return new OrderPaymentResult.Builder()
                .withPaymentId(paymentResult.paymentId)
                .withContinueUrl(paymentResult.continueUrl)
                .withRedirectUri(paymentResult.redirectUri)
                .withAuthorization(AuthorizationMapper.map(paymentResult.authorization))
                .withRedirectMobileUri(paymentResult.redirectMobileUri)
                .build();
    }

    @Override
    public OrderPaymentResult apply(PaymentResult paymentResult) {
        return toResult(paymentResult);
    }
}
