/*
 * Converts `TrackEvent` objects into the library's tracking events and sends them through the one
 * `CookieMonster` instance taken from `AnalyticsTrackerBuilder`.
 */
package com.dordarex.android.tracker.analytics;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.EventTracker;
import com.dordarex.android.tracker.TrackEvent;

import pl.ixdavia.cm.android.analytics.CookieMonster;
import pl.ixdavia.cm.android.analytics.tracking.TrackingEventBuilder;

/**
 * {@link pl.ixdavia.cm.android.analytics.CookieMonster}-backed analytics.
 *
 */
public final class AnalyticsEventTracker implements EventTracker {


    private final CookieMonster analytics;

    /**
     * Throws `NullPointerException` if `setAnalytics` was never called or was given null.
     */
    AnalyticsEventTracker(AnalyticsTrackerBuilder builder) {
        analytics = Preconditions.checkNotNull(builder.analytics);
    }

    @Override
    public final void track(@NonNull TrackEvent event) {

        Preconditions.checkNotNull(event);


        // Only category, action, label, value and userId are passed on; the event's type and
        // custom parameters are not sent.
        analytics.trackEvent(new TrackingEventBuilder(event.getCategory())
                .setAction(event.getAction())
                .setLabel(event.getLabel())
                .setValue(event.getValue())
                .setUserId(event.getUserId())
                .build());
    }
}
