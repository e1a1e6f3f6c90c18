/*
 * Names the kinds of event; each constant's toString returns a string identical to its own
 * constant name, fixed at construction.
 */
package com.optimizely.events;

import android.support.annotation.NonNull;

public enum EventType {
    CUSTOM_EVENT("CUSTOM_EVENT"),
    MOBILE_TAP("MOBILE_TAP"),
    MOBILE_VIEW("MOBILE_VIEW"),
    REVENUE("REVENUE"),
    MOBILE_SESSION("MOBILE_SESSION");

    private final String value;

    EventType(@NonNull String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public final String toString() {
        return value;
    }
}
