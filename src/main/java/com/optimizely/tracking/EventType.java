/*
 * Kinds of tracked events, each with the short string that GoalHandler.sendEvent sends as the
 * event type.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;

public enum EventType {

    MOBILE_TAP("tap"),
    MOBILE_VIEW("view"),
    CUSTOM_EVENT("custom");

    @NonNull
    private final String value;

    EventType(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public final String value() {
        return value;
    }

}
