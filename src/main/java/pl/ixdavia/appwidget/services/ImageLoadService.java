/*
 * Draws an offer's thumbnail into a home-screen widget as a second step, after the widget's text
 * has been shown. Each request carries a widget id and an image path. The service notes which
 * offer the widget shows and loads the bitmap. Only if that offer is still current does it look
 * the offer up again in the store for the widget's category, then set the image, rebind the
 * offer's fields and push the views to the widget manager.
 */
package pl.ixdavia.appwidget.services;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.crashlytics.android.core.CrashlyticsCore;

import cz.aukro.R;

import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.appwidget.utils.WidgetViewBuilder;
import pl.ixdavia.appwidget.utils.WidgetViewFactory;

public class ImageLoadService extends IntentService {

    /**
     * Also used as the name of the IntentService worker thread.
     */
    private static final String TAG = ImageLoadService.class.getSimpleName();

    private WidgetViewBuilder viewBinder;
    /**
     * Created on the first request, then reused by later requests to this service instance.
     */
    private WidgetSettings widgetPrefs;


    public ImageLoadService() {
        super(TAG);
    }

    @Override public void onCreate() {
        super.onCreate();
        viewBinder = new WidgetViewBuilder(this);
    }

    /**
     * Requests missing the widget id or the image path are ignored, with no widget update at all.
     */
    @Override protected void onHandleIntent(final Intent intent) {
        boolean intentHasExtras = false;
        boolean widgetIdExist = false;
        boolean imagePathExist = false;

        final Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            intentHasExtras = true;
            widgetIdExist = extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID);
            imagePathExist = extras.containsKey("pl.ixdavia.appwidget.WIDGET_EXTRA_IMAGE_PATH");
        }

        if (intentHasExtras && widgetIdExist && imagePathExist) {
            final String imagePath = intent.getStringExtra("pl.ixdavia.appwidget.WIDGET_EXTRA_IMAGE_PATH");
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

            // A fresh set of views is built, so every offer field must be bound again below, not
            // only the image.
            final RemoteViews widgetViews = new WidgetViewFactory(this).createWidgetViews(this, appWidgetId);

            if (widgetPrefs == null) {
                widgetPrefs = new WidgetSettings(getApplicationContext());
            }
            String offerId = widgetPrefs.getCurrentOffer(appWidgetId);

           Bitmap imageBmp = viewBinder.loadThumbnail(imagePath);

            // The shown offer may have changed while the thumbnail was loading
            if (offerId.equals(widgetPrefs.getCurrentOffer(appWidgetId))) {
                final TileTable category = WidgetViewBuilder.toOfferCategory(widgetPrefs.getCategory(appWidgetId));
                final TileOfferStore offerStore = new TileOfferStore(this, category);
                // The offer can have left the store after a data refresh while the widget settings
                // still point to it; then nothing is drawn and the event is logged.
                final TileOffer tileOffer = WidgetViewBuilder.findOfferById(offerId, offerStore.getOffers());
                if (tileOffer == null) {
                    CrashlyticsCore.getInstance().log(Log.ERROR, TAG, "Current offer is no longer valid in the database. "
                        +"Synchronization failed between widget and ImageLoadService");
                } else {
                    widgetViews.setImageViewBitmap(R.id.offer_thumbnail, imageBmp);
                    viewBinder.populateOfferViews(widgetViews, tileOffer, false);
                    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
                    appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
                }
            }
        }
    }
}
