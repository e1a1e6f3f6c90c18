package com.optimizely.JSON;

import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A plugin's entry in the data file: whether it is on and its settings.
 */
public final class OptimizelyPluginConfig {

    @SerializedName("id")
    private String id;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("config")
    private JsonObject config;

    public String getId() {
        return id;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public JsonObject getConfig() {
        return config;
    }
}
