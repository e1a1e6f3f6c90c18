/*
 * Default flush window: 2,000 ms minimum and one day (86,400,000 ms) maximum, and both fit in an
 * int.
 */
package pl.ixdavia.cm.android.analytics;

import java.util.concurrent.TimeUnit;

public final class AnalyticsDefaults {
    public static final int DEFAULT_FLUSH_MIN_TIME_MS = (int) TimeUnit.SECONDS.toMillis(2);
    public static final int DEFAULT_FLUSH_MAX_TIME_MS = (int) TimeUnit.DAYS.toMillis(1);
}
