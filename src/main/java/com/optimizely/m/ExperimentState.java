package com.optimizely.m;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An experiment and the variation the user is in, as reported with an event.
 */
public final class ExperimentState {

    @NonNull
    public final String experimentId;

    @Nullable
    public final String variationId;

    @Nullable
    public final String description;

    public final int visits;

    public ExperimentState(@NonNull String experimentId, @Nullable String variationId,
            @Nullable String description, int visits) {
        this.experimentId = experimentId;
        this.variationId = variationId;
        this.description = description;
        this.visits = visits;
    }
}
