/*
 * Builds signed JSON describing the experiments that currently apply to one user.
 * getActiveExperiments filters the experiment manager's map, and both buildJson and
 * getExperimentStates start from that filtered list. buildJson writes the experiments with
 * PayloadBuilder and then signs the object with PayloadSigner; toJsonString serializes the result.
 * TimedPayload overrides buildJson to stamp extra fields.
 */
package com.optimizely.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.OptimizelyClient;
import com.optimizely.m.ExperimentState;
import com.optimizely.m.ExperimentStates;
import com.optimizely.util.PayloadSigner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build a payload for one or more experiments at a time
 */
public class ExperimentsPayload {

    @NonNull
    private final OptimizelyClient optimizely;
    @NonNull
    private final String userId;
    @NonNull
    private final String description;
    @NonNull
    private final PayloadSigner enricher;

    public ExperimentsPayload(@NonNull OptimizelyClient optimizely, @NonNull String userId,
            @Nullable String description) {
        this.optimizely = optimizely;
        this.userId = userId;
        // A null description is stored as an empty string, so PayloadBuilder never receives null.
        this.description = description == null ? "" : description;
        enricher = new PayloadSigner(optimizely);
    }

    @Nullable
    protected JSONObject buildJson() {
        JSONObject payload = null;
        List<OptimizelyExperiment> experiments = getActiveExperiments();
        // With no qualifying experiments, no payload is built, and toJsonString returns null.
        if (!experiments.isEmpty()) {
            payload = new JSONObject();
            try {
                PayloadBuilder.writeExperiments(optimizely, userId, description, experiments, payload);
                // Signing runs last, on the fully written object.
                enricher.sign(payload);
            } catch (JSONException ignore) {
                // Any JSONException discards the partly written payload instead of returning it.
                payload = null;
            }
        }
        return payload;
    }

    @NonNull
    private List<OptimizelyExperiment> getActiveExperiments() {
        List<OptimizelyExperiment> experiments = new ArrayList<OptimizelyExperiment>();
        Map<String, OptimizelyExperiment> activeExperiments =
                optimizely.getExperimentManager().getExperiments();
        for (Map.Entry<String, OptimizelyExperiment> entry : activeExperiments.entrySet()) {
            OptimizelyExperiment experiment = entry.getValue();
            // An experiment is kept only if it has an id and an active variation, has been visited
            // at least once, and is active for this user. For example, an experiment with a
            // visited count of 0 is skipped even though it has a variation.
            if (experiment != null && experiment.getExperimentId() != null
                    && experiment.getActiveVariation() != null
                    && experiment.getVisitedCount() > 0
                    && optimizely.getExperimentManager().isExperimentActiveForUser(userId,
                            experiment.getExperimentId())) {
                experiments.add(experiment);
            }
        }
        return experiments;
    }

    /**
     * State of the active experiments.
     *
     * @return list of experiment states
     */
    @NonNull
    public final List<ExperimentState> getExperimentStates() {
        List<OptimizelyExperiment> experiments = getActiveExperiments();
        // The list is presized because the result has exactly one state per filtered experiment.
        List<ExperimentState> states = new ArrayList<ExperimentState>(experiments.size());
        for (OptimizelyExperiment experiment : experiments) {
            states.add(
                    ExperimentStates.fromExperiment(optimizely.getExperimentManager(),
                            experiment));
        }
        return states;
    }

    @Nullable
    public final String toJsonString() {
        JSONObject payload = buildJson();
        return payload != null ? payload.toString() : null;
    }
}
