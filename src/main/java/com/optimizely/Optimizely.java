package com.optimizely;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.optimizely.variables.Variable;
import com.optimizely.variables.VariableSource;

/**
 * The SDK's entry point for the app (start, settings, live variables), and the logger that its
 * tasks write to.
 */
public class Optimizely {

    static volatile boolean verboseLogging = true;

    static volatile boolean editGestureEnabled = true;

    /**
     * Logs a line; errors always, the rest only with verbose logging.
     */
    public void writeLog(boolean error, String tag, String format, Object[] args) {
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        if (error) {
            Log.e(tag, message);
        } else if (verboseLogging) {
            Log.d(tag, message);
        }
        OptimizelyClient.dispatchMessage(tag + ": " + message);
    }

    /**
     * Verbose logging on or off.
     */
    public static void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }

    /**
     * The circle gesture that opens the editor or the preview on or off.
     */
    public static void setEditGestureEnabled(boolean enabled) {
        editGestureEnabled = enabled;
    }

    /**
     * Starts the SDK for the project with the given API key (or project id). Failures reach the
     * listener; experiments then keep their defaults.
     */
    public static void startOptimizelyWithAPIToken(@NonNull String apiKey, @NonNull Application application,
            @Nullable com.optimizely.m.OptimizelyEventListener listener) {
        OptimizelyClient client = OptimizelyClient.getInstance();
        if (client == null || !client.isActive() || client.application != application) {
            client = new OptimizelyClient(application, apiKey);
        }
        client.start(listener);
    }

    /**
     * A live variable of type String: the active variation's value, else the default.
     */
    @NonNull
    public static Variable<String> stringForKey(@NonNull String variableKey, @Nullable String defaultValue) {
        return new Variable<String>(variableKey, defaultValue, new VariableSource() {
            @Override
            public Object getValue(@NonNull String key, @Nullable Object fallback) {
                OptimizelyClient client = OptimizelyClient.getInstance();
                if (client == null || client.getExperimentTracker() == null) {
                    return fallback;
                }
                return client.getExperimentTracker().getValue(key, fallback);
            }
        }) {
        };
    }
}
