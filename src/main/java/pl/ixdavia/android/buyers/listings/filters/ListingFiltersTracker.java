/*
 * Sends analytics events for the listing filter panel through TrackerFacade. Four lookup tables
 * map each listing type to a category string for the general, detailed, clear and show events. The
 * screen methods send a screen event with the general or detailed category. The click methods send
 * a hit whose category comes from the clear or show table and whose label names the tab that was
 * active. All methods are static and read only the listing type, active section and filter inputs
 * of a FilterSelection.
 */
package pl.ixdavia.android.buyers.listings.filters;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import android.support.annotation.NonNull;


import java.util.Map;

import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackEventBuilder;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.SearchListingScreen;
import pl.ixdavia.android.buyers.listings.BarcodeListingScreen;
import pl.ixdavia.android.buyers.listings.MainScreenListing;
import pl.ixdavia.android.buyers.listings.UserListingScreen;
import pl.ixdavia.android.buyers.listings.CategoryListingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;

public final class ListingFiltersTracker {

    /**
     * Category for the general tab's screen event; selectParams also uses it as the click label
     * when the general tab is active. Each table holds the same five listing types, and get
     * returns null for any other type.
     */
    private static final Map<ListingType, String> mainParamsByType = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_PARAMS_SELECTION_MAIN.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_PARAMS_SELECTION_MAIN.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_PARAMS_SELECTION_MAIN.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_PARAMS_SELECTION_MAIN.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_PARAMS_SELECTION_MAIN.toString())
            .build();;

    /**
     * Category for the detailed tab's screen event, and the click label when the detailed tab is
     * active.
     */
    private static final Map<ListingType,String> detailedParamsByType = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_PARAMS_SELECTION_DETAILED.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_PARAMS_SELECTION_DETAILED.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_PARAMS_SELECTION_DETAILED.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_PARAMS_SELECTION_DETAILED.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_PARAMS_SELECTION_DETAILED.toString())
            .build();;

    /**
     * Category for the clear button's hit, sent by trackGeneralClick.
     */
    private static final Map<ListingType, String> clearParamsByType = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_PARAMS_SELECTION_CLEAR.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_PARAMS_SELECTION_CLEAR.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_PARAMS_SELECTION_CLEAR.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_PARAMS_SELECTION_CLEAR.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_PARAMS_SELECTION_CLEAR.toString())
            .build();;

    /**
     * Category for the show button's hit, sent by trackShowClick together with the applied
     * filters.
     */
    private static final Map<ListingType, String> showParamsByType = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_PARAMS_SELECTION_SHOW.toString())
            .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING_PARAMS_SELECTION_SHOW.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_PARAMS_SELECTION_SHOW.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_PARAMS_SELECTION_SHOW.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_PARAMS_SELECTION_SHOW.toString())
            .build();;

    /**
     * Sends the screen event for the general tab whatever tab is active; a null selection throws
     * NullPointerException before anything is tracked.
     */
    public static void trackGeneralScreen(@NonNull FilterSelection selection) {
        Preconditions.checkNotNull(selection, "selection == null");
        final TrackEventBuilder eventBuilder = TrackEvent.screenBuilder();

        final ListingType listingType = selection.getListingType();

        TrackerFacade.track(eventBuilder.setCategory(mainParamsByType.get(listingType))
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    public static void trackDetailedScreen(@NonNull FilterSelection selection) {
        Preconditions.checkNotNull(selection, "selection == null");

        final TrackEventBuilder eventBuilder = TrackEvent.screenBuilder();

        final ListingType listingType = selection.getListingType();

        TrackerFacade.track(eventBuilder.setCategory(detailedParamsByType.get(listingType))
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    /**
     * Sends the hit for the clear button. For example, a SEARCH listing with the detailed tab
     * active sends the SEARCH clear category as the category and the SEARCH detailed category as
     * the label.
     */
    public static void trackGeneralClick(@NonNull FilterSelection selection) {
        Preconditions.checkNotNull(selection, "selection == null");

        final TrackEventBuilder eventBuilder = TrackEvent.hitBuilder();

        final ListingType listingType = selection.getListingType();

        TrackerFacade.track(eventBuilder.setCategory(clearParamsByType.get(listingType))
                .setAction(EventType.CLICK.toString())
                .setLabel(selectParams(selection.getFiltersType(), selection.getListingType()))
                .build());
    }

    /**
     * Sends the hit for the show button; its value is the JSON of the selection's filter inputs
     * wrapped in SearchFiltersTrackValue, built even when those inputs are null.
     */
    public static void trackShowClick(@NonNull FilterSelection selection) {
        Preconditions.checkNotNull(selection, "selection == null");

        final TrackEventBuilder eventBuilder = TrackEvent.hitBuilder();

        final ListingType listingType = selection.getListingType();

        TrackerFacade.track(eventBuilder.setCategory(showParamsByType.get(listingType))
                .setAction(EventType.CLICK.toString())
                .setLabel(selectParams(selection.getFiltersType(), selection.getListingType()))
                .setValue(JsonUtils.toJson(new SearchFiltersTrackValue(selection.getFilters())))
                .build());
    }

    /**
     * Maps the active tab to the category of that tab's screen event. Any section type other than
     * GENERAL or DETAILED, null included, throws IllegalArgumentException, so both click methods
     * throw before tracking anything.
     */
    private static String selectParams(FilterSectionType filtersType, ListingType listingType) {
        final String selectedParams;

        if (FilterSectionType.GENERAL.equals(filtersType)) {
            selectedParams = mainParamsByType.get(listingType);
        } else if (FilterSectionType.DETAILED.equals(filtersType)) {
            selectedParams = detailedParamsByType.get(listingType);
        } else {
            throw new IllegalArgumentException("Cannot handle filtersType: " + filtersType);
        }

        return selectedParams;
    }
}
