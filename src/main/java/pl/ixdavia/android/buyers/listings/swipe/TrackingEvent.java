/*
 * Analytics event kinds, each carrying the label that SwipeTracker sends as the event name.
 */
package pl.ixdavia.android.buyers.listings.swipe;

public enum TrackingEvent {
    SWIPE_OPEN("Listing_Swipe_Open"),
    SWIPE_CLOSE("Listing_Swipe_Close"),
    SWIPE_OPENED_WITH_OVERFLOW("Listing_OverFlow_Open"),
    SWIPE_CLOSED_WITH_OVERFLOW("Listing_OverFlow_Close"),
    CONTEXT_MENU_OPENED_WITH_OVERFLOW("ListingGallery_Overflow_Open"),
    ADD_TO_OBSERVED_FROM_SWIPE("Listing_OnOffer_AddToWatchlist"),
    ADD_TO_OBSERVED_FROM_CONTEXT_MENU("ListingGallery_OnOffer_AddToWatchlist"),
    REMOVE_FROM_OBSERVED_FROM_SWIPE("Listing_OnOffer_RemoveFromWatchlist"),
    REMOVE_FROM_OBSERVED_FROM_CONTEXT_MENU("ListingGallery_OnOffer_RemoveFromWatchlist");

    private final String value;

    TrackingEvent(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
