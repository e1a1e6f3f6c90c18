package pl.ixdavia.cm.android.analytics;

/**
 * Configuration settings to be used in Analytics library.<br/>
 * Instances are built from an {@link AnalyticsConfigBuilder}.
 */
public class AnalyticsConfig {

    private String host;
    private String endpoint;
    private long batchMaxSize;
    private int flushMinTime;
    private int flushMaxTime;
    private int redispatchTimeMultiplier;
    private ErrorListener errorListener;


    /**
     * Uses builder defaults only, without resource overrides, and like every construction sets the
     * global debug flag from the builder.
     */
    public AnalyticsConfig() {
        this(new AnalyticsConfigBuilder());
    }

    AnalyticsConfig(AnalyticsConfigBuilder builder) {
        this.host = builder.host;
        this.endpoint = builder.endpoint;
        this.batchMaxSize = builder.batchMaxSize;
        this.flushMinTime = builder.flushMinTime;
        this.flushMaxTime = builder.flushMaxTime;
        this.redispatchTimeMultiplier = builder.redispatchTimeMultiplier;
        this.errorListener = builder.errorListener;
        // The flag is static, so building any config replaces the debug setting chosen by earlier
        // ones.
        AnalyticsLogger.setDebugEnabled(builder.debugEnabled);
    }


    /**
     * Host of analytics server.
     */
    public final String getHost() {
        return host;
    }

    /**
     * URL path relative to host od analytics server.
     */
    public final String getEndpoint() {
        return endpoint;
    }

    /**
     * Maximum event / batch size.
     */
    public final long getBatchMaxSize() {
        return batchMaxSize;
    }

    /**
     * Minimum event flush time in milliseconds.
     */
    public final int getFlushMinTime() {
        return flushMinTime;
    }

    /**
     * Maximum event flush time in milliseconds.
     */
    public final int getFlushMaxTime() {
        return flushMaxTime;
    }

    /**
     * Multiplier for the time between redispatches.
     */
    public final int getRedispatchTimeMultiplier() {
        return redispatchTimeMultiplier;
    }

    /**
     * Listener called when error occurs.
     */
    public final ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Change error listener dynamically.
     */
    public final void setErrorListener(ErrorListener errorListener) {
        // Unlike the other fields this one is mutable; CookieMonster replaces it on the shared
        // instance every time one is constructed.
        this.errorListener = errorListener;
    }
}
