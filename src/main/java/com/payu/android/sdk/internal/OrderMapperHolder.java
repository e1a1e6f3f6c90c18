/*
 * Mutable holder for the order mapper; executors read its public field on each execute.
 */
package com.payu.android.sdk.internal;

public final class OrderMapperHolder {
    public OrderRequestMapper mapper;

    public OrderMapperHolder(OrderRequestMapper mapper) {
        this.mapper = mapper;
    }
}
