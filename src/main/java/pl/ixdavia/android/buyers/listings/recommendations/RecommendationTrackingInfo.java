/*
 * Exposes the recommendation id and user hash that tracking events carry; either may be null.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import android.support.annotation.Nullable;

public interface RecommendationTrackingInfo {

    @Nullable
    String getRecommendationId();

    @Nullable
    String getHash();
}
