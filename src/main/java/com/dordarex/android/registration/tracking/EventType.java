/*
 * Names the kinds of tracking action; toString returns the label that RegistrationTracker sends as
 * each event's action.
 */
package com.dordarex.android.registration.tracking;

public enum EventType {
    SCREEN("Screen"),
    CLICK("Click"),
    SHOW("Show"),
    OTHER("Other");

    private final String value;

    private EventType(String value) {
        this.value = value;
    }

    public final String toString() {
        return value;
    }
}
