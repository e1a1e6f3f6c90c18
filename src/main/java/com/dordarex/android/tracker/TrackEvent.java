/*
 * Abstract event with a type, category and action, an optional label, value and user id, and
 * custom parameters; `hitBuilder` and `screenBuilder` return a builder preset with a type and
 * empty parameters.
 */
package com.dordarex.android.tracker;

import java.util.Collections;
import java.util.Map;

/**
 * Track event.
 */
public abstract class TrackEvent {

    private static TrackEventBuilder defaultBuilder() {
        // Presetting an empty map lets `build()` succeed without custom parameters.
        return new TrackEventBuilderImpl().setCustomParameters(Collections.<String, String>emptyMap());
    }

    public static TrackEventBuilder hitBuilder() {
        return defaultBuilder().setType(EventType.HIT);
    }

    public static TrackEventBuilder screenBuilder() {
        return defaultBuilder().setType(EventType.SCREEN);
    }

    public abstract EventType getType();

    public abstract String getCategory();

    public abstract String getAction();

    public abstract String getLabel();

    public abstract String getValue();

    public abstract String getUserId();

    public abstract Map<String, String> getCustomParameters();

    public abstract TrackEventBuilder toBuilder();
}
