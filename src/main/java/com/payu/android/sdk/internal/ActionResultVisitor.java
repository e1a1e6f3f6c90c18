package com.payu.android.sdk.internal;

/**
 * Like {@link ResultEventDispatcher}, but calls
 * {@link com.payu.android.sdk.internal.ActionResultVisitor.PerformAction} when the result cannot be handled.
 */
public final class ActionResultVisitor extends ResultEventDispatcher {

    public interface PerformAction {
        public void perform();
    }

    private PerformAction action;

    public ActionResultVisitor(PaymentResultVisitor visitor,
                               EventPublisher eventBus, PerformAction action) {
        super(visitor, eventBus);
        this.action = action;
    }

    /**
     * Runs the action instead of publishing an event, and still returns null.
     */
    @Override
    public Object onCantDo() {
        action.perform();
        return null;
    }
}
