package com.optimizely.JSON;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A goal of the project: its type (one of events.EventType), the elements or event names it
 * counts, and the experiments it belongs to.
 */
public final class OptimizelyGoal {

    @SerializedName("id")
    private Long id;

    @SerializedName("type")
    private String type;

    @SerializedName("event")
    private String event;

    @SerializedName("elementIds")
    private List<String> elementIds;

    @SerializedName("experimentIds")
    private List<String> experimentIds;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    @NonNull
    public List<String> getElementIds() {
        return elementIds != null ? elementIds : new ArrayList<String>();
    }

    @NonNull
    public List<String> getExperimentIds() {
        return experimentIds != null ? experimentIds : new ArrayList<String>();
    }
}
