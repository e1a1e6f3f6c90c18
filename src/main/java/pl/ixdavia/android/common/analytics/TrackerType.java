package pl.ixdavia.android.common.analytics;

import android.content.Context;

import pl.ixdavia.android.common.analytics.mat.MatTracker;

/**
 * The trackers that AnalyticsManager can create; each makes its own tracker from the config.
 */
public enum TrackerType {

  TUNE {
    @Override
    Tracker createTracker(final Context context, final TrackerConfig config) {
      return new MatTracker(context, config);
    }
  };

  abstract Tracker createTracker(Context context, TrackerConfig config);
}
