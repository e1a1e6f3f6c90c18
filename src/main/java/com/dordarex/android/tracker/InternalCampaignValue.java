/*
 * Campaign data from an `InternalCampaignBuilder`: an id plus a parameter map, exposed through
 * getters.
 */
package com.dordarex.android.tracker;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.Map;

@Keep
public class InternalCampaignValue {
    
    @NonNull
    public static InternalCampaignBuilder builder() {
        return new InternalCampaignBuilder();
    }
    
    private final String id;
    private final Map<String, String> parameters;
    
    /**
     * `id` stays null if the builder's `setId` was never called, and `parameters` is the same map
     * object the builder holds.
     */
    public InternalCampaignValue(@NonNull InternalCampaignBuilder builder) {
        this.id = builder.id;
        this.parameters = builder.parameters;
    }
    
    @NonNull
    public String getId() {
        return id;
    }
    
    public Map<String, String> getParameters() {
        return parameters;
    }
}
