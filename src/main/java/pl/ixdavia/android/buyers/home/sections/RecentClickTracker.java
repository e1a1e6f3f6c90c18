/*
 * Handles a tap on a recently viewed offer. It forwards the offer to the home sections callback,
 * tagged with the RECENT source, and then records a click tracking event.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackEventBuilder;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.common.base.Preconditions;

import pl.ixdavia.android.buyers.home.analytics.RecentTrackValue;
import pl.ixdavia.android.buyers.home.analytics.RecentTrackValueBuilder;
import pl.ixdavia.android.buyers.home.analytics.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.base.tile.TileOffer;

final class RecentClickTracker implements ItemClickListener<TileOffer> {

    private final HomeSectionsListener callback;

    public RecentClickTracker(@NonNull HomeSectionsListener sectionControllerCallback) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the
        // callback is null.
        callback = Preconditions.checkNotNull(sectionControllerCallback, "sectionControllerCallback == null");
    }

    @Override
    public void onItemClick(@NonNull TileOffer item) {
        // The callback runs before tracking, so the offer is still delivered even if building the
        // event throws.
        callback.onOfferClicked(item, OffersSource.RECENT);

        TrackEventBuilder builder = TrackEvent.hitBuilder()
                .setCategory(TrackingScreen.SHOW_ITEM.toString())
                .setAction(EventType.CLICK.toString());
        RecentTrackValueBuilder valueBuilder = RecentTrackValue.builder();
        // Only the offer ID goes into the JSON value of the event, which has category SHOW_ITEM
        // and action CLICK.
        valueBuilder.offerId = item.getId();
        TrackerFacade.track(builder.setValue(JsonUtils.toJson(valueBuilder.build())).build());
    }
}
