/*
 * A variation of an experiment that Gson reads from the data file. Its getters return what was
 * read, and they give null where the file has no entry.
 */
package com.optimizely.JSON;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * One variation of an experiment: its share of traffic (weight out of 10000), the view changes,
 * live variable values and code block branches it sets.
 */
public final class OptimizelyVariation {

    @SerializedName("id")
    private String variationId;

    @SerializedName("description")
    private String description;

    /**
     * Stays 0 when the file has no weight.
     */
    @SerializedName("weight")
    private int weight;

    @SerializedName("views")
    private List<OptimizelyView> views;

    @SerializedName("variables")
    private Map<String, Object> variables;

    @SerializedName("codeBlocks")
    private Map<String, String> codeBlocks;

    public String getVariationId() {
        return variationId;
    }

    public String getDescription() {
        return description;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Unlike the lists of OptimizelyExperiment, this can be null, so callers have to check for it.
     */
    @Nullable
    public List<OptimizelyView> getViews() {
        return views;
    }

    @Nullable
    public Map<String, Object> getVariables() {
        return variables;
    }

    @Nullable
    public Map<String, String> getCodeBlocks() {
        return codeBlocks;
    }

    @Override
    public String toString() {
        // The description when present, otherwise the id.
        return description != null ? description : variationId;
    }
}
