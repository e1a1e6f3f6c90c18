package pl.ixdavia.cm.android.analytics;

import android.support.annotation.NonNull;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Use this class to create, partially customized, instances of {@link AnalyticsConfig}.
 */
public final class AnalyticsConfigBuilder {

    String host = "http://collector.example/mobile/";
    String endpoint = "event";
    /**
     * Not checked here; CookieMonster rejects values below 1.
     */
    long batchMaxSize = 5;
    int flushMinTime = AnalyticsDefaults.DEFAULT_FLUSH_MIN_TIME_MS;
    int flushMaxTime = AnalyticsDefaults.DEFAULT_FLUSH_MAX_TIME_MS;
    /**
     * Has no public setter. AnalyticsConfigHolder sets it from resources, and CookieMonster
     * requires it to be above 0.
     */
    int redispatchTimeMultiplier = 2;
    ErrorListener errorListener;
    /**
     * No setter exists, so this stays false and every built config turns debug logging off.
     */
    boolean debugEnabled = false;


    /**
     * Host of analytics server.
     */
    public AnalyticsConfigBuilder setHost(@NonNull String host) {
        // A null value fails here with NullPointerException, not later when the config is used.
        this.host = checkNotNull(host);
        return this;
    }

    /**
     * URL path relative to host od analytics server.
     */
    public AnalyticsConfigBuilder setEndpoint(@NonNull String endpoint) {
        this.endpoint = checkNotNull(endpoint);
        return this;
    }

    /**
     * Maximum event / batch size.
     */
    public AnalyticsConfigBuilder setBatchMaxSize(long batchMaxSize) {
        this.batchMaxSize = batchMaxSize;
        return this;
    }

    /**
     * Minimum flush time, in milliseconds.
     */
    public AnalyticsConfigBuilder setFlushMinTime(int flushMinTime) {
        this.flushMinTime = flushMinTime;
        return this;
    }

    /**
     * Maximum flush time, in milliseconds.
     */
    public AnalyticsConfigBuilder setFlushMaxTime(int flushMaxTime) {
        this.flushMaxTime = flushMaxTime;
        return this;
    }
}
