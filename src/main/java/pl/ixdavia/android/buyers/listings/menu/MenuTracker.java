/*
 * Sends analytics events for the category panel, choosing each event's name from the listing type
 * the given CategorySource reports. Three fixed maps link each of six listing types to a view, a
 * drill-down and a click event name. trackSelectionView sends a screen event, trackDrillDown sends
 * a screen event that carries the source's category id as JSON, and trackSelectionClick sends a
 * hit event with the same value. CategoriesMenuController calls them when the panel shows, when a
 * row is picked and when the filter button confirms.
 */
package pl.ixdavia.android.buyers.listings.menu;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.Map;

import pl.ixdavia.android.buyers.listings.BarcodeListingScreen;
import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.buyers.listings.CategoryListingScreen;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.MainScreenListing;
import pl.ixdavia.android.buyers.listings.SearchListingScreen;
import pl.ixdavia.android.buyers.listings.UserListingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;

public final class MenuTracker {

    /**
     * Screen-event names sent when the selection panel is shown; a listing type missing from a map
     * yields a null name from get.
     */
    private static final Map<ListingType, String> viewEvents 
            = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION.toString())
            .put(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION.toString()).build();

    /**
     * One screen-event name per listing type, sent when the user drills into a subcategory.
     */
    private static final Map<ListingType, String> drillDownEvents 
            = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .put(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString()).build();

    /**
     * Hit-event names sent when the user confirms a category with the filter button.
     */
    private static final Map<ListingType, String> clickEvents 
            = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .put(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION_SHOW.toString()).build();

    public static void trackSelectionView(@NonNull CategorySource selection) {
        // A null source throws NullPointerException before anything is sent.
        Preconditions.checkNotNull(selection, "selection == null");
        // A screen-type event with the SCREEN action and no value.
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(viewEvents.get(selection.getListingType()))
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    public static void trackDrillDown(@NonNull CategorySource selection) {
        Preconditions.checkNotNull(selection, "selection == null");
        // The value is the JSON form of CategoryIdTrackValue built from the source's
        // getCategoryId(); in CategoriesMenuController that is the selected row's id, which may be
        // null.
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(drillDownEvents.get(selection.getListingType()))
                .setAction(EventType.SCREEN.toString())
                .setValue(JsonUtils.toJson(CategoryIdTrackValue.from(selection.getCategoryId())))
                .build());
    }

    public static void trackSelectionClick(@NonNull CategorySource selection) {
        Preconditions.checkNotNull(selection, "selection == null");
        // Uses the hit builder rather than the screen builder, with CLICK as the action.
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(clickEvents.get(selection.getListingType()))
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.toJson(CategoryIdTrackValue.from(selection.getCategoryId())))
                .build());
    }
}
