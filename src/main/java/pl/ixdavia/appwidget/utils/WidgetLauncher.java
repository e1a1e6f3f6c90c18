/*
 * Handles widget clicks by opening app screens. openCategory turns a clicked category action name
 * into an offer list type and opens it as a deep link in a new task. openOffer reads the widget's
 * stored category, loads that category's stored offers, finds the clicked one and opens its page.
 * Both depend on WidgetSettings and the static helpers of WidgetViewBuilder.
 */
package pl.ixdavia.appwidget.utils;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.routing.Navigation;
import pl.ixdavia.routing.SearchRequestBuilder;
import pl.ixdavia.util.Navigator;

/**
 * Launches click actions on user click
 */
public final class WidgetLauncher {
    private final Context context;
    private final WidgetViewBuilder offerViewBuilder;
    private final WidgetSettings widgetSettings;

    public WidgetLauncher(Context context) {
        this.context = context;
        offerViewBuilder = new WidgetViewBuilder(context);
        widgetSettings = new WidgetSettings(context);
    }

    /**
     * Open category of user intent
     * 
     * @param clickType
     *            value of WidgetAction enum
     */
    public final void openCategory(String clickType) {
        OfferListType listType = OfferListType.NONE;
        // valueOf throws IllegalArgumentException for a string that is not a constant name;
        // actions other than the three categories, such as SHOW_ALL, keep the NONE list type.
        switch (WidgetAction.valueOf(clickType)) {
            case CATEGORY_BIDDING:
                listType = OfferListType.MY_ALLEGRO_BIDS_ACTIVE;
                break;
            case CATEGORY_BARGAINS:
                listType = OfferListType.BARGAIN;
                break;
            case CATEGORY_OBSERVED:
                listType = OfferListType.MY_ALLEGRO_WATCHED_ACTIVE;
                break;
            default:
                break;
        }
        new Navigation();
        Navigation.openDeepLink(context, new SearchRequestBuilder(listType)
                .withSortFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
    }

    /**
     * Open offer page on user click
     * 
     * @param offerId
     *            id of the clicked offer
     * @param appWidgetId
     *            Appwidget id
     */
    public final void openOffer(final String offerId, int appWidgetId) {
        // With no stored category this returns the CATEGORY_BARGAINS name, so an unconfigured
        // widget searches the bargains table.
        String category = widgetSettings.getCategory(appWidgetId);
        TileTable offerCategory = WidgetViewBuilder.toOfferCategory(category);
        List<TileOffer> offers = new TileOfferStore(context, offerCategory).getOffers();

        TileOffer offer = WidgetViewBuilder.findOfferById(offerId, offers);
        WidgetAction categorySection = WidgetAction.valueOf(category);

        // An id that is not among the stored offers, for example one removed since the list was
        // drawn, opens nothing.
        if (offer != null) {
            boolean isTracked = categorySection == WidgetAction.CATEGORY_OBSERVED;
            Navigator.openOffer(
                    context,
                    new OfferItemBuilder(offer).setHighlighted(isTracked)
                            .setBadgeFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setListType(OfferListType.NONE).build());
        }
    }
}
