/*
 * Feeds the rows of a collection-style widget with offers. The offer list starts empty and is
 * filled only in onDataSetChanged, which reads the widget's category from its settings and loads
 * that category's offers from the store. getCount and getViewAt then serve from that list, and
 * each row carries a fill-in intent holding its offer id for the collection's click template.
 */
package pl.ixdavia.appwidget.services;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.appwidget.utils.WidgetLauncher;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.appwidget.utils.WidgetViewBuilder;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class OfferRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private List<TileOffer> offers;

    private Context context;
    private WidgetLauncher widgetCache;
    private WidgetViewBuilder viewBinder;

    /**
     * Falls back to -1 when the launching intent carries no widget id; the settings lookup then
     * uses that value.
     */
    private int widgetId;


    public OfferRemoteViewsFactory(final Context context, final Intent intent) {
        this.context = context;
        this.offers = new ArrayList<TileOffer>();

        this.viewBinder = new WidgetViewBuilder(this.context);
        this.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        this.widgetCache = new WidgetLauncher(this.context);
    }

    @Override public void onCreate() {
        // This factory holds no resources, so there is nothing to set up.
    }

    @Override public void onDestroy() {
        // This factory holds no resources, so there is nothing to release.
    }

    @Override public int getCount() {
        return offers.size();
    }

    /**
     * Guards against a position past the end of the current list, which yields no row.
     */
    @Override public RemoteViews getViewAt(int position) {
        if (position >= offers.size()) {
            return null;
        }

        final TileOffer offer = offers.get(position);
        final RemoteViews offerListItemTemplate = new RemoteViews(context.getPackageName(), R.layout.appwidget_offer_layout);

        viewBinder.populateOfferViews(offerListItemTemplate, offer, true);

        final Bundle extras = new Bundle();
        // The system merges this extra into the collection's click template, so a tap on a row
        // delivers this offer id.
        extras.putString("pl.ixdavia.appwidget.BUNDLE_KEY_OFFER_ITEM_ID", offer.getId());
        final Intent someExtras = new Intent();
        someExtras.putExtras(extras);
        offerListItemTemplate.setOnClickFillInIntent(R.id.offer, someExtras);

        return offerListItemTemplate;
    }

    @Override public RemoteViews getLoadingView() {
        // Null lets the system show its default loading view.
        return null;
    }

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public long getItemId(int position) {
        // Ids are plain positions and declared unstable, since the whole list is replaced on each
        // refresh.
        return position;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public void onDataSetChanged() {
        final WidgetSettings ws = new WidgetSettings(context);
        final String category = ws.getCategory(widgetId);

        final TileTable offerCategory = WidgetViewBuilder.toOfferCategory(category);
        final TileOfferStore offerStore = new TileOfferStore(context, offerCategory);
        offers = offerStore.getOffers();
    }
}
