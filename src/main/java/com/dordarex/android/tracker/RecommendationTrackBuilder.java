package com.dordarex.android.tracker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Builder class that allows to build {@link com.dordarex.android.tracker.RecommendationTrackValue}.
 */
public final class RecommendationTrackBuilder {
    
    private String recoId;
    private String userHash;
    
    public RecommendationTrackBuilder() {
    }
    
    /**
     * Sets the recommendation id.
     *
     * @param recoId (optional) recommendation id.
     */
    public final RecommendationTrackBuilder setRecoId(@Nullable String recoId) {
        this.recoId = recoId;
        return this;
    }
    
    /**
     * Sets the user hash.
     *
     * @param userHash (optional) user hash.
     */
    public final RecommendationTrackBuilder setUserHash(@Nullable String userHash) {
        this.userHash = userHash;
        return this;
    }
    
    /**
     * Builds {@link com.dordarex.android.tracker.RecommendationTrackValue}.
     *
     * @return new recommendation tracking info.
     */
    @NonNull
    public final RecommendationTrackValue build() {
        // The campaign id is always "reco". A fresh campaign builder is used per call, so built
        // values do not share parameter maps.
        InternalCampaignBuilder builder = InternalCampaignValue.builder().setId("reco");
        addParameterIfNotNull(builder, "recoId", recoId);
        addParameterIfNotNull(builder, "userHash", userHash);
        return new RecommendationTrackValue(builder.build());
    }
    
    /**
     * Null values are omitted rather than stored. For example, only recoId "r1" set gives
     * parameters {recoId=r1}; neither set gives an empty map.
     */
    private static void addParameterIfNotNull(InternalCampaignBuilder builder, String paramName, String value) {
        if (value != null) {
            builder.addParameter(paramName, value);
        }
    }
    
}
