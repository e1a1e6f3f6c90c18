/*
 * Decorates PaymentResultVisitor: for success, cancel and error it takes the event the visitor
 * builds, publishes it through the EventPublisher and returns the same object.
 */
package com.payu.android.sdk.internal;

/**
 * Maps a payment result to the corresponding payment event and publishes it.
 */
public class ResultEventDispatcher implements ResultVisitor {

    private PaymentResultVisitor visitor;
    private EventPublisher sink;

    public ResultEventDispatcher(PaymentResultVisitor visitor, EventPublisher sink) {
        this.visitor = visitor;
        this.sink = sink;
    }

    /**
     * These three methods are final, so a subclass can change only onCantDo.
     */
    @Override
    public final Object onSuccess() {
        Object object = visitor.onSuccess();
        // Publishing happens before the return, so the caller gets the event after subscribers
        // have been handed it.
        sink.publish(object);
        return object;
    }

    @Override
    public final Object onCancel() {
        Object object = visitor.onCancel();
        sink.publish(object);
        return object;
    }

    @Override
    public final Object onError() {
        Object object = visitor.onError();
        sink.publish(object);
        return object;
    }

    /**
     * By default nothing is built or published for CANT_DO, and ActionResultVisitor overrides this
     * to run a callback.
     */
    @Override
    public Object onCantDo() {
        return null;
    }
}
