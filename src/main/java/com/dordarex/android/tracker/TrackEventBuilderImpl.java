/*
 * Mutable builder behind `TrackEvent.hitBuilder`, `screenBuilder` and `toBuilder`; setters
 * overwrite fields and return this, and `build()` validates the required fields before creating an
 * immutable `TrackEventImpl`.
 */
package com.dordarex.android.tracker;

import java.util.Map;

/**
 * Internal default implementation of {@link TrackEventBuilder}.
 *
 */
final class TrackEventBuilderImpl implements TrackEventBuilder {
    
    private EventType type;
    private String category;
    private String action;
    private String label;
    private String value;
    private String userId;
    private Map<String, String> customParameters;
    
    TrackEventBuilderImpl() {
    }
    
    /**
     * Copies every field of an existing event, including the same custom parameter map object, so
     * for a `TrackEventImpl`, `toBuilder().build()` yields an equal event.
     */
    TrackEventBuilderImpl(TrackEvent trackEvent) {
        this.type = trackEvent.getType();
        this.category = trackEvent.getCategory();
        this.action = trackEvent.getAction();
        this.label = trackEvent.getLabel();
        this.value = trackEvent.getValue();
        this.userId = trackEvent.getUserId();
        this.customParameters = trackEvent.getCustomParameters();
    }
    
    @Override
    public final TrackEventBuilder setType(EventType type) {
        this.type = type;
        return this;
    }
    
    @Override
    public final TrackEventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }
    
    @Override
    public final TrackEventBuilder setAction(String action) {
        this.action = action;
        return this;
    }
    
    @Override
    public final TrackEventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }
    
    @Override
    public final TrackEventBuilder setValue(String value) {
        this.value = value;
        return this;
    }
    
    @Override
    public final TrackEventBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }
    
    /**
     * This setter is not part of `TrackEventBuilder`, so it is reachable only through this class;
     * passing null makes `build()` report `customParameters` as missing.
     */
    public final TrackEventBuilder setCustomParameters(Map<String, String> customParameters) {
        this.customParameters = customParameters;
        return this;
    }
    
    @Override
    public final TrackEvent build() {
        // Collects every missing name instead of stopping at the first; each fragment starts with
        // a space, so with type and action unset the message is "Missing required properties: type
        // action".
        String missing = "";
        if (type == null) {
            missing += " type";
        }
        if (category == null) {
            missing += " category";
        }
        if (action == null) {
            missing += " action";
        }
        if (customParameters == null) {
            missing += " customParameters";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            // `label`, `value` and `userId` may still be null here.
            return new TrackEventImpl(type, category, action, label, value, userId, customParameters);
        }
    }
}
