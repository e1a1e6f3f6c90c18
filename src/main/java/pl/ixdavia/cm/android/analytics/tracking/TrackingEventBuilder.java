/*
 * Fluent builder for TrackingEvent. The category is fixed at construction, each setter writes one
 * field directly into the event being built, and build returns that same event instance.
 */
package pl.ixdavia.cm.android.analytics.tracking;

public final class TrackingEventBuilder {

    private TrackingEvent event;

    /**
     * Private, so callers must supply a category; a builder made this way would have no event to
     * write into.
     */
    private TrackingEventBuilder() { }

    public TrackingEventBuilder(String category) {

        event = new TrackingEvent(category);
    }

    public final TrackingEventBuilder setAction(String action) {

        event.action = action;

        return this;
    }

    public final TrackingEventBuilder setUserId(String userId) {

        event.userId = userId;

        return this;
    }

    public final TrackingEventBuilder setLabel(String label) {

        event.label = label;

        return this;
    }

    public final TrackingEventBuilder setValue(String value) {

        event.value = value;

        return this;
    }

    public final TrackingEvent build() {

        return event;
    }

}
