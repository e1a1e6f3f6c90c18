package com.optimizely;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.events.EventsManager;
import com.optimizely.util.ExperimentTracker;

import java.util.Map;

/**
 * The part of {@link OptimizelyClient} that the view tracking listeners use.
 */
public interface Client {

    boolean isActive();

    boolean isEnabled();

    boolean isPreviewMode();

    void log(boolean error, @NonNull String tag, @NonNull String format, Object... args);

    @Nullable
    String getApiKey();

    @NonNull
    ExperimentTracker getDataStore();

    @NonNull
    EventsManager getNetworkClient();

    @NonNull
    OptimizelyClient getGestureTracker();

    @Nullable
    Activity getPreviewActivity();

    void track(@NonNull Map<String, Object> action);

    /**
     * The running mode of the SDK.
     */
    @NonNull
    static RunMode getMode() {
        return RunMode.valueOf(OptimizelyClient.getMode().name());
    }

    /**
     * Called when the project's API key turns out invalid: the SDK stops.
     */
    static void handleFailure() {
        OptimizelyClient client = OptimizelyClient.getInstance();
        if (client != null) {
            client.disable("Invalid API key " + client.getApiKey());
        }
    }
}
