/*
 * Recommendation tracking info holding one `InternalCampaignValue`; `RecommendationTrackBuilder`
 * supplies one with id "reco" and optional `recoId` and `userHash` parameters.
 */
package com.dordarex.android.tracker;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.dordarex.android.tracker.analytics.Preconditions;

/**
 * Recommendation tracking info.
 */

@Keep
public class RecommendationTrackValue {
    
    /**
     * Constructs a new {@link com.dordarex.android.tracker.RecommendationTrackBuilder}.
     *
     * @return new builder.
     */
    public static RecommendationTrackBuilder builder() {
        return new RecommendationTrackBuilder();
    }
    
    private InternalCampaignValue internalCampaign;
    
    public RecommendationTrackValue(@NonNull InternalCampaignValue internalCampaignValue) {
        // Throws `NullPointerException` "Object should not be null" on null input, so
        // `internalCampaign` is never null afterwards.
        this.internalCampaign = Preconditions.checkNotNull(internalCampaignValue);
    }
}
