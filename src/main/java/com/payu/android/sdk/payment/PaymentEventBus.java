/*
 * Wraps the shared event bus so that a handler can be registered and unregistered. Registering
 * also flushes any queued pending events that now have a subscriber.
 */
package com.payu.android.sdk.payment;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.ProviderHolder;

import java.util.ArrayList;
import java.util.List;

public class PaymentEventBus {

    private final EventBus bus;

    private final EventPublisher eventDispatcher;

    public PaymentEventBus() {
        this(new ProviderHolder(), new EventPublisher(new ProviderHolder().getInstance()));
    }

    PaymentEventBus(ProviderHolder providerHolder, EventPublisher eventDispatcher) {
        this.bus = providerHolder.getInstance();

        this.eventDispatcher = eventDispatcher;
    }

    public void register(Object handler) {
        // Registration happens before the pending queue is scanned, so the new handler counts as a
        // subscriber when the queued events are checked.
        bus.register(handler, false, 0);
        // Locks the static pending list for the whole scan so that concurrent additions or
        // removals cannot interleave with delivery.
        synchronized (EventPublisher.pendingEvents) {
            // deliver the waiting events that now have a subscriber
            List<Object> deliveredEvents = new ArrayList<>();
            for (Object event : EventPublisher.pendingEvents) {
                if (eventDispatcher.eventBus.hasSubscriberFor(event.getClass())) {
                    deliveredEvents.add(event);
                    eventDispatcher.eventBus.post(event);
                }
            }
            // Removal happens after the loop, because changing the list while iterating over it
            // would throw ConcurrentModificationException; events with no subscriber stay queued.
            EventPublisher.pendingEvents.removeAll(deliveredEvents);
        }
    }

    public void unregister(Object handler) {
        bus.unregister(handler);
    }
}
