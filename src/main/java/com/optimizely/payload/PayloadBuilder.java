package com.optimizely.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.OptimizelyClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes the fields of an event for the events endpoint: the goal ("g"), its description ("n"),
 * the time in seconds ("time"), and one "x&lt;experiment id&gt;" = variation id per experiment.
 */
final class PayloadBuilder {

    private PayloadBuilder() {
    }

    static void writeExperiments(@NonNull OptimizelyClient optimizely, @NonNull String goalId,
            @Nullable String description, @NonNull List<OptimizelyExperiment> experiments,
            @NonNull JSONObject payload) throws JSONException {
        payload.put("g", goalId);
        payload.put("n", description == null ? "" : description);
        payload.put("time", Long.toString(System.currentTimeMillis() / 1000L));
        for (OptimizelyExperiment experiment : experiments) {
            writeVariation(experiment, payload);
        }
    }

    /**
     * An activation event: the experiment's own id stands as the goal.
     */
    static void writeExperiment(@NonNull OptimizelyClient optimizely,
            @NonNull OptimizelyExperiment experiment, @NonNull JSONObject payload) throws JSONException {
        payload.put("g", experiment.getExperimentId());
        payload.put("n", "visitor-event");
        payload.put("time", Long.toString(System.currentTimeMillis() / 1000L));
        writeVariation(experiment, payload);
    }

    private static void writeVariation(@NonNull OptimizelyExperiment experiment, @NonNull JSONObject payload)
            throws JSONException {
        OptimizelyVariation variation = experiment.getActiveVariation();
        if (variation != null) {
            payload.put("x" + experiment.getExperimentId(), variation.getVariationId());
        }
    }
}
