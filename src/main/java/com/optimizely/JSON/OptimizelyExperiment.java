/*
 * An experiment that Gson reads from the data file. It also carries two transient fields that code
 * on the device sets: the active variation and the visit count. Gson skips transient fields, so
 * neither comes from the file nor is written back to it.
 */
package com.optimizely.JSON;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An experiment of the project's data file. The active variation is chosen on the device (see
 * ExperimentTracker) and the visit count grows each time the experiment is shown.
 */
public final class OptimizelyExperiment {

    @SerializedName("id")
    private String experimentId;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private String status;

    @SerializedName("audiences")
    private List<String> audiences;

    @SerializedName("variations")
    private List<OptimizelyVariation> variations;

    /**
     * Null until setActiveVariation is called. getExperiments in OptimizelyClient leaves out
     * experiments whose value is still null.
     */
    private transient OptimizelyVariation activeVariation;

    /**
     * Starts at 0; only setVisitedCount changes it.
     */
    private transient int visitedCount;

    public String getExperimentId() {
        return experimentId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only running experiments are applied and counted.
     */
    public boolean isActive() {
        // The comparison ignores case, so "running" and "RUNNING" also count. A missing status
        // gives false.
        return "Running".equalsIgnoreCase(status);
    }

    @NonNull
    public List<String> getAudiences() {
        // When the file has no list, a new empty list comes back on each call, so anything added
        // to it is lost.
        return audiences != null ? audiences : new ArrayList<String>();
    }

    @NonNull
    public List<OptimizelyVariation> getVariations() {
        return variations != null ? variations : new ArrayList<OptimizelyVariation>();
    }

    @Nullable
    public OptimizelyVariation getActiveVariation() {
        return activeVariation;
    }

    public void setActiveVariation(@Nullable OptimizelyVariation activeVariation) {
        this.activeVariation = activeVariation;
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(int visitedCount) {
        this.visitedCount = visitedCount;
    }

    @Override
    public String toString() {
        // Falls back to the id when there is no description; both can be null.
        return description != null ? description : experimentId;
    }
}
