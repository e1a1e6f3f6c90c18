/*
 * Builds an `EventTracker` backed by a new `CookieMonster` configured with the resource name from
 * `ListingConfigHolder`'s current config.
 */
package com.dordarex.android.tracker;

import android.content.Context;

import com.dordarex.android.tracker.analytics.AnalyticsTrackerBuilder;
import com.dordarex.android.tracker.config.ListingConfigHolder;

import pl.ixdavia.cm.android.analytics.CookieMonster;

/**
 * Tracker factory.
 */
public final class TrackerFactory {
    /**
     * Creates event tracker instance
     */
    public final EventTracker createTracker(Context context, ErrorListener listener) {
        // A null listener passes null to `CookieMonster` instead of a forwarder; each call creates
        // a fresh `CookieMonster` and tracker.
        return new AnalyticsTrackerBuilder()
                .setAnalytics(new CookieMonster(
                        context, ListingConfigHolder.getConfig().getResourceName(),
                        listener == null ? null : new ErrorForwardingListener(this, listener))
                ).build();
    }
}
