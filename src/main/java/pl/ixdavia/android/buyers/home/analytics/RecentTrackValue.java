/*
 * Immutable pair of a required context id and an optional offer id, normally created through
 * builder(), which presets the context id to recent. The constructor rejects a null context id
 * with a NullPointerException carrying the message contextId == null, while offerId may stay null.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package pl.ixdavia.android.buyers.home.analytics;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

@Keep
public final class RecentTrackValue {

    @NonNull
    public final String contextId;

    @Nullable
    public final String offerId;

    RecentTrackValue(@NonNull String contextId, @Nullable String offerId) {
        this.contextId = Preconditions.checkNotNull(contextId, "contextId == null");
        this.offerId = offerId;
    }

    @NonNull
    public static RecentTrackValueBuilder builder() {
        final RecentTrackValueBuilder recentTrackValueBuilder = new RecentTrackValueBuilder();
        recentTrackValueBuilder.contextId = "recent";

        return recentTrackValueBuilder;
    }

}
