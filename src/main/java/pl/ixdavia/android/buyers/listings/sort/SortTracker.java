/*
 * Sends analytics events for the sort panel through TrackerFacade. trackScreen reports that the
 * panel was shown. trackClick reports a selection, with the current sort serialised as JSON. Both
 * use the category name mapped to the host's listing type. Only the five listing types in
 * trackNames are tracked; other types are skipped silently.
 */
package pl.ixdavia.android.buyers.listings.sort;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.Map;

import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.buyers.listings.CategoryListingScreen;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.MainScreenListing;
import pl.ixdavia.android.buyers.listings.SearchListingScreen;
import pl.ixdavia.android.buyers.listings.UserListingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;

public final class SortTracker {

    /**
     * Each category name is the string form of the matching screen constant. A listing type
     * missing from this map gets neither event.
     */
    private static final Map<ListingType, String> trackNames = ImmutableMap.<ListingType, String>builder()
            .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING_SORT_SELECTION.toString())
            .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING_SORT_SELECTION.toString())
            .put(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING_SORT_SELECTION.toString())
            .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING_SORT_SELECTION.toString())
            .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING_SORT_SELECTION.toString())
            .build();

    public static void trackScreen(@NonNull final SortSelectionHost selection) {
        // A null host fails at once with a NullPointerException that carries this message.
        Preconditions.checkNotNull(selection, "selection == null");

        if (isTracked(selection.getListingType())) {
            TrackerFacade.track(TrackEvent.screenBuilder()
                    .setCategory(getTrackName(selection.getListingType()))
                    .setAction(EventType.SCREEN.toString())
                    .build());
        }
    }

    public static void trackClick(@NonNull final SortSelectionHost selection) {
        Preconditions.checkNotNull(selection, "selection == null");

        if (isTracked(selection.getListingType())) {
            // The value is the host's current sort, so callers must update it before tracking. The
            // click listeners set currentSort before commitSelection calls this.
            TrackerFacade.track(TrackEvent.hitBuilder()
                    .setCategory(getTrackName(selection.getListingType()))
                    .setAction(EventType.CLICK.toString())
                    .setValue(JsonUtils.toJson(SortTrackValue.from(selection.getSort())))
                    .build());
        }
    }

    /**
     * Guards getTrackName, which would return null for an unmapped type.
     */
    private static boolean isTracked(final ListingType listingType) {
        return trackNames.containsKey(listingType);
    }

    private static String getTrackName(final ListingType listingType) {
        return trackNames.get(listingType);
    }

}
