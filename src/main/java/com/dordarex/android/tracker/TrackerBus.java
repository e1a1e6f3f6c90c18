/*
 * Enum singleton wrapping a Guava `EventBus`; its one constant, `OFFER_FRAGMENT_INSTANCE`, owns a
 * bus, and register, unregister and post delegate to it after rejecting null.
 */
package com.dordarex.android.tracker;

import android.support.annotation.NonNull;

import com.google.common.eventbus.EventBus;

import static com.dordarex.android.tracker.analytics.Preconditions.checkNotNull;

/**
 * Wrapper for {@link EventBus}.
 */
public enum TrackerBus {

    /**
     * Bus used for offer fragment instances.
     */
    OFFER_FRAGMENT_INSTANCE;

    private EventBus eventBus;

    /**
     * Runs once per constant when the enum initialises, so every caller of a constant shares the
     * same bus.
     */
    TrackerBus() {
        eventBus = new EventBus();
    }

    public final void register(@NonNull Object obj) {
        eventBus.register(checkNotNull(obj));
    }

    public final void unregister(@NonNull Object obj) {
        eventBus.unregister(checkNotNull(obj));
    }

    public final void post(@NonNull BusEvent event) {
        eventBus.post(checkNotNull(event));
    }
}
