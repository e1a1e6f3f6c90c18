/*
 * Holds the variations chosen in the preview menu as experiment id to variation id strings. apply
 * tells the tracker to force them, refreshes code blocks and tracks the current activity again, if
 * there is one. buildPayload only converts the choices; its result must be passed to setPayload
 * before apply will use it.
 */
package com.optimizely.preview;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.OptimizelyClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The variations chosen in the preview menu, and showing them: they are forced over the buckets
 * and the current screen is tracked again.
 */
public final class GoalType {

    @NonNull
    private final OptimizelyClient client;

    @NonNull
    private Map<String, String> payload = new HashMap<>();

    GoalType(@NonNull OptimizelyClient client) {
        this.client = client;
    }

    /**
     * Variation ids by experiment id.
     */
    @NonNull
    public Map<String, String> buildPayload(@NonNull Map<OptimizelyExperiment, OptimizelyVariation> chosen) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<OptimizelyExperiment, OptimizelyVariation> entry : chosen.entrySet()) {
            // Entries with a null experiment or variation are skipped rather than written as null
            // ids.
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey().getExperimentId(), entry.getValue().getVariationId());
            }
        }
        return result;
    }

    public void setPayload(@Nullable Map<String, String> payload) {
        // A null payload becomes an empty map, so apply then forces an empty set of variations.
        this.payload = payload != null ? payload : new HashMap<String, String>();
    }

    public void apply() {
        client.getExperimentTracker().forceVariations(payload);
        client.getCodeBlockRunner().refreshBlocks();
        Activity activity = client.getCurrentActivity();
        if (activity != null && client.getViewTracker() != null) {
            client.getViewTracker().trackActivity(activity);
        }
    }
}
