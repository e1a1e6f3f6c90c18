package com.dordarex.android.tracker;

/**
 * Marker for events posted to {@link TrackerBus}.
 */
public interface BusEvent {

}
