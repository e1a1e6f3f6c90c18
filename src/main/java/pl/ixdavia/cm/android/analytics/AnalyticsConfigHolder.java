/*
 * Keeps one process-wide AnalyticsConfig built lazily from app resources. getInstance2 overlays
 * each declared cm_* resource onto the builder defaults, and requireInstance later hands out the
 * same object without needing a Context.
 */
package pl.ixdavia.cm.android.analytics;

import android.content.Context;

/**
 * Singleton holding AnalyticsConfig
 */
public final class AnalyticsConfigHolder extends AnalyticsConfig {


    /**
     * Null until the first getInstance2 call; later calls return this instance and ignore their
     * Context.
     */
    private static AnalyticsConfigHolder instance = null;

    private AnalyticsConfigHolder(AnalyticsConfigBuilder builder) {
        super(builder);
    }

    public static AnalyticsConfigHolder getInstance2(Context context) {
        if (instance == null) {
            AnalyticsConfigBuilder builder = new AnalyticsConfigBuilder();
            // The constructor only stores this context's resources and package name in
            // ResourceConfig's static fields, which the static getters below read.
            new ResourceConfig(context);
            String host = ResourceConfig.getHost();
            if (host != null) {
                builder.setHost(host);
            }
            String endpoint = ResourceConfig.getEndpoint();
            if (endpoint != null) {
                builder.setEndpoint(endpoint);
            }
            Integer batchMaxSize = ResourceConfig.getBatchMaxSize();
            if (batchMaxSize != null) {
                builder.setBatchMaxSize(batchMaxSize);
            }
            Integer flushMinTime = ResourceConfig.getFlushMinTime();
            if (flushMinTime != null) {
                builder.setFlushMinTime(flushMinTime);
            }
            Integer flushMaxTime = ResourceConfig.getFlushMaxTime();
            if (flushMaxTime != null) {
                builder.setFlushMaxTime(flushMaxTime);
            }
            Integer redispatchTimeMultiplier = ResourceConfig.getRedispatchTimeMultiplier();
            if (redispatchTimeMultiplier != null) {
                // The builder has no setter for this value, so its package-visible field is
                // assigned directly.
                builder.redispatchTimeMultiplier = redispatchTimeMultiplier;
            }
            instance = new AnalyticsConfigHolder(builder);
        }
        return instance;
    }

    public static AnalyticsConfigHolder requireInstance() {
        if (instance == null) {
            // Throws until getInstance2 has run at least once in this process.
            throw new IllegalStateException("Config not initialised with resources. Call getInstance(Context context) first");
        }
        return instance;
    }
}
