/*
 * Builds the network OrderRequest from a public Order. The currency becomes its enum constant
 * name, and the continue URL is always the same fixed value.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Function;
import com.payu.android.sdk.payment.model.Order;

public final class OrderRequestMapper implements Function<Order, OrderRequest> {

    private PaymentConfiguration config;

    public OrderRequestMapper(PaymentConfiguration config) {
        this.config = config;
    }

    public OrderRequest toRequest(Order order) {
        // The other fields are copied as is, and the last argument is the continue URL the
        // executor falls back to.
        return new OrderRequest(order.getCurrency().name(), order.getNotifyUrl(), order.getDescription(),
                order.getExtOrderId(), order.getAmount(), "https://secure.paygate.example/continue");
    }

    @Override
    public OrderRequest apply(Order input) {
        return toRequest(input);
    }
}
