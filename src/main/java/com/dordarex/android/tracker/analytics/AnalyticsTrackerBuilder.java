/*
 * Collects the `CookieMonster` instance that `AnalyticsEventTracker`'s constructor reads directly
 * from the package-visible field.
 */
package com.dordarex.android.tracker.analytics;

import android.support.annotation.NonNull;

import pl.ixdavia.cm.android.analytics.CookieMonster;

/**
 * Builder class that allows to build {@link com.dordarex.android.tracker.EventTracker} with {@link CookieMonster}.
 */
public final class AnalyticsTrackerBuilder {

    CookieMonster analytics;

    public AnalyticsTrackerBuilder() {
    }

    public final AnalyticsTrackerBuilder setAnalytics(@NonNull CookieMonster analytics) {
        this.analytics = analytics;
        return this;
    }

    /**
     * Each call returns a new tracker sharing the same `CookieMonster`; it throws
     * `NullPointerException` while `analytics` is unset.
     */
    @NonNull
    public final AnalyticsEventTracker build() {
        return new AnalyticsEventTracker(this);
    }

}
