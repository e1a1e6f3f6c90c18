/*
 * Turns an experiment into the ExperimentState reported with an event, preferring the tracker's
 * copy of that experiment.
 */
package com.optimizely.m;

import android.support.annotation.NonNull;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.util.ExperimentTracker;

/**
 * Builds {@link ExperimentState}s from the project's experiments.
 */
public final class ExperimentStates {

    private ExperimentStates() {
    }

    @NonNull
    public static ExperimentState fromExperiment(@NonNull ExperimentTracker manager,
            @NonNull OptimizelyExperiment experiment) {
        // Looking the id up in the tracker gives the instance that holds the current variation and
        // visit count. An experiment the tracker does not know is used as given.
        OptimizelyExperiment known = manager.getExperiments().get(experiment.getExperimentId());
        OptimizelyExperiment source = known != null ? known : experiment;
        OptimizelyVariation variation = source.getActiveVariation();
        // With no active variation, the state carries a null variationId.
        return new ExperimentState(source.getExperimentId(),
                variation != null ? variation.getVariationId() : null,
                source.getDescription(), source.getVisitedCount());
    }
}
