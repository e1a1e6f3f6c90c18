/*
 * Sink for `TrackEvent` instances; `AnalyticsEventTracker` implements it by sending them through
 * `CookieMonster`.
 */
package com.dordarex.android.tracker;

/**
 * Tracker.
 */
public interface EventTracker {
    
    void track(TrackEvent event);
}
