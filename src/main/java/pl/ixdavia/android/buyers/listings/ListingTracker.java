/*
 * Sends analytics events for a listing screen through TrackerFacade. The constructor seeds a
 * ListingTrackValueBuilder with the query and category from OffersListingParameters, and fixes the
 * event category from the listing type. updateFromConfiguration later overwrites sort, filters,
 * category and user. trackScreen and trackShow send the builder's current state as a JSON value,
 * while trackOfferClick is static and uses no instance state.
 */
package pl.ixdavia.android.buyers.listings;

import com.google.common.collect.ImmutableMap;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackEventBuilder;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.Map;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.swipe.OfferIdValue;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class ListingTracker {

    private final ListingTrackValueBuilder trackValueBuilder;
    private final TrackEventBuilder tracker;

    /**
     * Maps each of the six ListingType values to its screen name string. A null type looks up
     * nothing and gives a null category.
     */
    private static final Map<ListingType, String> listingTypeNames;
    static {
        listingTypeNames = ImmutableMap
                .<ListingType, String>builder()
                .put(ListingType.SEARCH, SearchListingScreen.SEARCH_LISTING.toString())
                .put(ListingType.BARCODE_SEARCH, BarcodeListingScreen.BARCODE_LISTING.toString())
                .put(ListingType.USER_OFFERS, UserListingScreen.USER_LISTING.toString())
                .put(ListingType.BARGAINS_OFFERS, BargainsListingScreen.BARGAINS_LISTING.toString())
                .put(ListingType.MAIN_SCREEN_OFFERS, MainScreenListing.MAIN_SCREEN_LISTING.toString())
                .put(ListingType.SHOW_CATEGORY, CategoryListingScreen.CATEGORY_LISTING.toString())
                .build();
    }

    /**
     * A missing category gives a null category id. A later updateFromConfiguration replaces it
     * with the configuration's id.
     */
    public ListingTracker(OffersListingParameters parameters) {
        trackValueBuilder = ListingTrackValue.builder()
                .withSearchString(parameters.getQuery());

        CategoryItem category = parameters.getCategory();
        String categoryId = category != null ? category.getId() : null;
        trackValueBuilder.withCategoryId(categoryId);

        // The event category is fixed here from the listing type; trackScreen and trackShow only
        // add the action and value.
        tracker = TrackEvent.screenBuilder()
            .setCategory(listingTypeNames.get(parameters.getListingType()));
    }

    /**
     * Builds the value from the builder's current state, so it reflects the last
     * updateFromConfiguration.
     */
    public void trackScreen() {
        TrackerFacade.track(tracker
            .setAction(EventType.SCREEN.toString())
            .setValue(JsonUtils.toJson(trackValueBuilder.build()))
            .build());
    }

    /**
     * withOffset writes into the shared builder, so the offset stays stored there after this call.
     */
    public void trackShow(int offset) {
        TrackerFacade.track(tracker
            .setAction(EventType.SHOW.toString())
            .setValue(JsonUtils.toJson(trackValueBuilder.withOffset(offset).build()))
            .build());
    }

    /**
     * Independent of any listing instance: the category is always OFFER_GENERAL and the value is
     * the JSON form of the offer id.
     */
    public static void trackOfferClick(String offerId) {
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(ListingSource.OFFER_GENERAL.toString())
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.toJson(OfferIdValue.from(offerId)))
                .build());
    }

    /**
     * withFilters stores an immutable copy, so later edits to the configuration's list do not
     * change what is tracked; a null list stays null.
     */
    public void updateFromConfiguration(SearchSortFilterConfiguration configuration) {
        trackValueBuilder
                .withSort(configuration.getSort())
                .withFilters(configuration.getFilters())
                .withCategoryId(configuration.getCategoryId())
                .withUserId(configuration.getUserId());
    }

}
