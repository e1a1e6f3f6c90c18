/*
 * Mutable holder whose public fields build() passes to the RecentTrackValue constructor, which
 * throws if contextId has been set to null.
 */
package pl.ixdavia.android.buyers.home.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class RecentTrackValueBuilder {

    @NonNull
    public String contextId;

    @Nullable
    public String offerId;

    @NonNull
    public RecentTrackValue build() {
        return new RecentTrackValue(contextId, offerId);
    }
}
