/*
 * Fluent setters for a `TrackEvent`; the implementation's `build()` throws unless type, category
 * and action are set.
 */
package com.dordarex.android.tracker;

public interface TrackEventBuilder {
    TrackEventBuilder setType(EventType type);

    TrackEventBuilder setCategory(String category);

    TrackEventBuilder setAction(String action);

    TrackEventBuilder setLabel(String label);

    TrackEventBuilder setValue(String value);

    TrackEventBuilder setUserId(String userId);

    TrackEvent build();
}
