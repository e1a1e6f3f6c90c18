/*
 * Serializes one given experiment into signed JSON. Unlike ExperimentsPayload, it applies no
 * activity or visit filtering. It writes the experiment through PayloadBuilder, signs the object
 * with PayloadSigner, and returns null instead of throwing if either step raises JSONException.
 */
package com.optimizely.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.OptimizelyClient;
import com.optimizely.util.PayloadSigner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleExperimentPayload {
    @NonNull
    private final OptimizelyClient optimizely;
    @NonNull
    private final OptimizelyExperiment experiment;
    @NonNull
    private final PayloadSigner enricher;

    public SingleExperimentPayload(@NonNull OptimizelyClient optimizely,
            @NonNull OptimizelyExperiment experiment) {
        this.optimizely = optimizely;
        this.experiment = experiment;
        enricher = new PayloadSigner(optimizely);
    }

    @Nullable
    public final String toJsonString() {
        JSONObject payload = new JSONObject();
        try {
            PayloadBuilder.writeExperiment(optimizely, experiment, payload);
            enricher.sign(payload);
            return payload.toString();
        } catch (JSONException ignore) {
            return null;
        }
    }
}
