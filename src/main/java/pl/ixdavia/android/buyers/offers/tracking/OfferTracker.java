/*
 * Builds screen-type TrackEvents and sends them through TrackerFacade. Each method uses a page
 * name as the category and a TrackingAction string as the action, and wraps the offer id in a
 * TrackableOffer serialized to JSON as the value.
 */
package pl.ixdavia.android.buyers.offers.tracking;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.RecommendationTrackValue;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackableOffer;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.JsonUtils;

public final class OfferTracker {

    public static void trackScreen(@NonNull OfferPage page) {
        TrackEvent event = TrackEvent.screenBuilder()
                .setCategory(page.getIdentifier())
                .setAction(TrackingAction.SCREEN.toString())
                .setValue(JsonUtils.toJson(new TrackableOffer(page.getOfferId())))
                .build();
        TrackerFacade.track(event);
    }

    /**
     * Uses the TrackingPage name as the category, for example "ShowItem_Gallery", and the item's
     * tracking key as the label.
     */
    public static void trackClick(@NonNull OfferTrackable offer, @NonNull TrackingPage page) {
        TrackEvent event = TrackEvent.screenBuilder()
                .setCategory(page.toString())
                .setLabel(offer.getTrackingKey())
                .setAction(TrackingAction.CLICK.toString())
                .setValue(JsonUtils.toJson(new TrackableOffer(offer.getOfferId())))
                .build();
        TrackerFacade.track(event);
    }

    /**
     * Same category and action as trackScreen, with the recommendation data appended to the offer
     * JSON.
     */
    public static void trackRecommendation(@NonNull OfferPage page, @NonNull RecommendationTrackValue trackValue) {
        TrackEvent event = TrackEvent.screenBuilder()
                .setCategory(page.getIdentifier())
                .setAction(TrackingAction.SCREEN.toString())
                .setValue(JsonUtils.builderOf(new TrackableOffer(page.getOfferId())).append(trackValue).build())
                .build();
        TrackerFacade.track(event);
    }
}
