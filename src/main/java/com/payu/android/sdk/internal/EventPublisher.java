package com.payu.android.sdk.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes events meant for the merchant's application. An event that no subscriber takes yet
 * waits in pendingEvents until a PaymentEventBus registers one. A DispatchableEvent also posts its
 * internal counterpart for the SDK's own screens.
 */
public class EventPublisher {

    public static final List<Object> pendingEvents = new ArrayList<>();

    public final EventBus eventBus;

    public EventPublisher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void publish(Object event) {
        if (event instanceof DispatchableEvent) {
            eventBus.post(((DispatchableEvent) event).getInternalEvent());
        }
        synchronized (pendingEvents) {
            if (!eventBus.hasSubscriberFor(event.getClass())) {
                pendingEvents.add(event);
                return;
            }
        }
        eventBus.post(event);
    }

    /**
     * An event that carries a second event for the SDK's internal listeners.
     */
    public interface DispatchableEvent {
        Object getInternalEvent();
    }
}
