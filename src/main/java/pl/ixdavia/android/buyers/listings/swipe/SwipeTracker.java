/*
 * Sends each swipe or context-menu analytics event to two sinks. TrackerFacade gets a hit whose
 * category is the event label, whose action is CLICK and whose value is the offer id wrapped in
 * OfferIdValue and turned into JSON. AnalyticsManager gets the same label and action with the raw
 * offer id. The public methods differ only in which TrackingEvent they choose, and some pick it
 * from a boolean flag.
 */
package pl.ixdavia.android.buyers.listings.swipe;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;

public final class SwipeTracker {

    public static void trackSwipeClose(String offerId) {
        sendEvent(TrackingEvent.SWIPE_CLOSE, offerId);
    }

    public static void trackSwipeOpen(String offerId) {
        sendEvent(TrackingEvent.SWIPE_OPEN, offerId);
    }

    public static void trackContextMenuOverflow(String offerId) {
        sendEvent(TrackingEvent.CONTEXT_MENU_OPENED_WITH_OVERFLOW, offerId);
    }

    public static void trackOverflowSwipe(String offerId, boolean forClosing) {
        // forClosing true selects SWIPE_CLOSED_WITH_OVERFLOW ("Listing_OverFlow_Close"); false
        // selects SWIPE_OPENED_WITH_OVERFLOW.
        final TrackingEvent event = forClosing ?
                TrackingEvent.SWIPE_CLOSED_WITH_OVERFLOW :
                TrackingEvent.SWIPE_OPENED_WITH_OVERFLOW;

        sendEvent(event, offerId);
    }

    public static void trackWatchlistSwipe(String offerId, boolean isObserved) {
        // The flag gives the current state: an offer already observed (true) records a removal,
        // and one not observed records an addition.
        final TrackingEvent event = isObserved ?
                TrackingEvent.REMOVE_FROM_OBSERVED_FROM_SWIPE :
                TrackingEvent.ADD_TO_OBSERVED_FROM_SWIPE;

        sendEvent(event, offerId);
    }

    public static void trackWatchlistContextMenu(String offerId, boolean isObserved) {
        final TrackingEvent event = isObserved ?
                TrackingEvent.REMOVE_FROM_OBSERVED_FROM_CONTEXT_MENU :
                TrackingEvent.ADD_TO_OBSERVED_FROM_CONTEXT_MENU;

        sendEvent(event, offerId);
    }

    private static void sendEvent(TrackingEvent eventName, String offerId) {
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(eventName.toString())
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.toJson(OfferIdValue.from(offerId)))
                .build());
        AnalyticsManager.getInstance().trackCustomEvent(eventName.toString(),
                EventType.CLICK.toString(), offerId);
    }
}
