/*
 * Mutable builder for a campaign id and key/value parameters; `InternalCampaignValue`'s
 * constructor reads its package-visible fields directly.
 */
package com.dordarex.android.tracker;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class InternalCampaignBuilder {
    
    String id;
    /**
     * Adding an existing key again replaces its earlier value.
     */
    Map<String, String> parameters = new HashMap<>();
    
    public InternalCampaignBuilder() {
    }
    
    @NonNull
    public final InternalCampaignValue build() {
        // The built value shares this builder's map, so parameters added after `build()` also
        // appear in it.
        return new InternalCampaignValue(this);
    }
    
    public final InternalCampaignBuilder setId(@NonNull String id) {
        this.id = id;
        return this;
    }
    
    public final InternalCampaignBuilder addParameter(@NonNull String key, @NonNull String value) {
        parameters.put(key, value);
        return this;
    }
}
