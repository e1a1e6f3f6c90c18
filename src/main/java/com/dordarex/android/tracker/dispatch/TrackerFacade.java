/*
 * Static entry point that passes each TrackEvent to the single EventTracker stored by setTracker.
 * track throws IllegalStateException until a tracker is set.
 */
package com.dordarex.android.tracker.dispatch;

import com.dordarex.android.tracker.EventTracker;
import com.dordarex.android.tracker.TrackEvent;

public final class TrackerFacade {
    private static EventTracker tracker;

    /**
     * A later call replaces the tracker, and passing null puts track back into its failing state.
     */
    public static void setTracker(EventTracker tracker) {
        TrackerFacade.tracker = tracker;
    }

    public static void track(TrackEvent event) {
        if (tracker == null) throw new IllegalStateException("Not initialized.");

        tracker.track(event);
    }
}
