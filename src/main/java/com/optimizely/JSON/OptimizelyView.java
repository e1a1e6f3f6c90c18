package com.optimizely.JSON;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One change that a variation makes: the property {@code key} of the view at the selector
 * {@code optimizelyId} gets {@code value}.
 */
public final class OptimizelyView {

    @SerializedName("optimizelyId")
    private String optimizelyId;

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private Object value;

    transient boolean applied;

    public OptimizelyView() {
    }

    public OptimizelyView(String optimizelyId, String key, Object value) {
        this.optimizelyId = optimizelyId;
        this.key = key;
        this.value = value;
    }

    @Nullable
    public String getOptimizelyId() {
        return optimizelyId;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
