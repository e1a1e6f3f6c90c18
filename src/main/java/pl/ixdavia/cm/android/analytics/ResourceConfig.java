/*
 * Reads optional analytics settings from the app's resources by name. Constructing an instance
 * stores the Context's Resources and package name in static fields, and the static getters then
 * look up cm_* string and integer resources, returning null when a key is not declared.
 */
package pl.ixdavia.cm.android.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Utility class for widening AnalyticsConfigBuilder configuration with resource keys
 */
public final class ResourceConfig {

    /**
     * Static and overwritten by every construction, so the getters use whichever Context was
     * passed last. Before any construction they are null, and the getters throw
     * NullPointerException.
     */
    private static Resources resources;
    private static String packageName;

    /**
     * Creates instance of ResourceConfig for a given context. Overwrites previously configured properties.
     * @param context app context
     */
    public ResourceConfig(@NonNull Context context) {
        checkNotNull(context);
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public static String getAccountId() {
        return getString("cm_account_id");
    }

    public static String getHost() {
        return getString("cm_host");
    }

    public static String getEndpoint() {
        return getString("cm_endpoint");
    }

    public static Integer getBatchMaxSize() {
        return getInteger("cm_batch_max_size");
    }

    public static Integer getFlushMinTime() {
        return getInteger("cm_flush_min_time");
    }

    public static Integer getFlushMaxTime() {
        return getInteger("cm_flush_max_time");
    }

    public static Integer getRedispatchTimeMultiplier() {
        return getInteger("cm_redispatch_time_multiplier");
    }

    private static String getString(String key) {
        int identifier = resources.getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 for an unknown name, which becomes null so that callers keep
        // their defaults.
        return identifier > 0 ? resources.getString(identifier) : null;
    }

    private static Integer getInteger(String key) {
        int identifier = resources.getIdentifier(key, "integer", packageName);
        return identifier > 0 ? resources.getInteger(identifier) : null;
    }
}
