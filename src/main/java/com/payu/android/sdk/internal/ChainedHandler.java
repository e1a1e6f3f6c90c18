/*
 * Chain of responsibility: handle walks from this handler along the nextHandler links and returns
 * the first present result from handleStep. setNext returns its receiver so that chains can be
 * nested.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

abstract class ChainedHandler {

    protected ChainedHandler nextHandler;

    public final PaymentResult handle(OrderRequest payload) {
        ChainedHandler currentHandler = this;
        while (true) {
            Optional<PaymentResult> handled = currentHandler.handleStep(payload);
            if (handled.isPresent()) return handled.get();
            // If the last handler returns absent, get on the absent Optional throws
            // IllegalStateException.
            if (currentHandler.nextHandler == null) return handled.get();
            currentHandler = currentHandler.nextHandler;
        }
    }

    public final ChainedHandler setNext(ChainedHandler handler) {
        nextHandler = handler;
        return this;
    }

    protected abstract Optional<PaymentResult> handleStep(OrderRequest payload);
}
