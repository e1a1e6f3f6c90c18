package pl.ixdavia.android.buyers.listings.menu;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.b.a.aq;
import com.google.b.c.br;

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

/**
 * Static helpers that send category-menu analytics, with the event name chosen by the source's
 * listing type.
 */
public final class MenuTracker {

    /**
     * One screen-event name per listing type, shown when the panel opens.
     */
    private static final Map<ListingType, String> viewEvents 
            = br.<ListingType, String>AT()
            .r(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION.toString())
            .r(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION.toString())
            .r(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION.toString())
            .r(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION.toString())
            .r(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION.toString())
            .r(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION.toString()).AU();

    /**
     * Has no BARGAINS_OFFERS entry, so a drill-down there looks up null as the event category.
     */
    private static final Map<ListingType, String> drillDownEvents 
            = br.<ListingType, String>AT()
            .r(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .r(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .r(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .r(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString())
            .r(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION_DRILL_DOWN.toString()).AU();

    /**
     * Event names for confirming a category with the filter button.
     */
    private static final Map<ListingType, String> clickEvents 
            = br.<ListingType, String>AT()
            .r(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .r(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .r(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .r(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .r(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_CATEGORY_SELECTION_SHOW.toString())
            .r(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_CATEGORY_SELECTION_SHOW.toString()).AU();

    public static void trackSelectionView(@NonNull CategorySource selection) {
        aq.i(selection, "selection == null");
        // Screen event with no value, sent from animateShow.
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(viewEvents.get(selection.getListingType()))
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    public static void trackDrillDown(@NonNull CategorySource selection) {
        aq.i(selection, "selection == null");
        // Screen event whose value is the category id as JSON. selectPosition sends it after
        // applyItem, so it carries the new id.
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(drillDownEvents.get(selection.getListingType()))
                .setAction(EventType.SCREEN.toString())
                .setValue(JsonUtils.toJson(CategoryIdTrackValue.from(selection.getCategoryId())))
                .build());
    }

    public static void trackSelectionClick(@NonNull CategorySource selection) {
        aq.i(selection, "selection == null");
        // Click hit with the confirmed category id as a JSON value.
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(clickEvents.get(selection.getListingType()))
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.toJson(CategoryIdTrackValue.from(selection.getCategoryId())))
                .build());
    }
}
