package pl.ixdavia.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import java.util.Arrays;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.comm.webapi.ListingItem;
import pl.ixdavia.common.TextBuilderUtils;

/**
 * Manage actions for widget. The widget allows to see ongoing, bidOngoing or
 * watchedActive offers without entering application
 * 
 * 
 */
public class Widget extends AppWidgetProvider {
    static final String packageName = Widget.class.getPackage().getName();
    /**
     * Builds the ComponentName used to list this provider's widget ids.
     */
    static final String className = Widget.class.getCanonicalName();

    private static final String TAG = Widget.class.getSimpleName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate Widgets: " + Arrays.toString(appWidgetIds));
        // The ids extra may be absent when onReceive forwards an update broadcast.
        if (appWidgetIds != null) {
            refreshWidgets(context, appWidgetIds);
        }
    }

    /**
     * Refresh widgets after GUI modification both by system or by user. So, for
     * every widget that have to update - schedule alarm
     * 
     * @param context
     *            application context
     * @param widgetIds
     *            ids of the widgets
     */
    private static void refreshWidgets(Context context, int[] widgetIds) {
        // Each configured widget gets an immediate REFRESH_ALL on the UI service and a repeating
        // UPDATE_ALL alarm on the loader. Unconfigured widgets get neither until configuration is
        // done.
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        StringBuilder stringBuilder = new StringBuilder();
        for (int widgetId : widgetIds) {
            // If widget isn't configured, wait!
            if (WidgetService.isConfigured(widgetId, prefs)) {

                Intent intent = new Intent(context, WidgetService.class);
                intent.setAction(WidgetAction.REFRESH_ALL.name());
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.putExtra("updateType", UpdateType.SINGLE_UPDATE.name());

                // Start service and tell control UI
                context.startService(intent);
                // The builder is shared across the loop, so it is cleared before each key is
                // built.
                TextBuilderUtils.clear(stringBuilder);
                int minutes = prefs.getInt(PreferenceKeys.durationKey(stringBuilder, widgetId), 0);
                Log.d(TAG, "UPDATE_DURATION: " + minutes);
                // Stored minutes become milliseconds: 15 gives 900000, and a day (1440) gives
                // 86400000, still within int. The choice -1 gives -60000, which cancels the alarm.
                // A missing key gives 0.
                scheduleUpdate(context, widgetId, minutes * 60 * 1000, WidgetAction.UPDATE_ALL,
                        PendingTarget.GET_LOADER_SERVICE);
            }
        }
    }

    /**
     * Remove all the things related to deleted widget (shared prefs, alarms etc.).
     */
    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        for (int widgetId : widgetIds) {
            // Only the key named by the bare widget id, which holds the last update stamp, is
            // removed. Other per-widget keys stay.
            prefsEditor.remove(String.valueOf(widgetId));
            prefsEditor.commit();

            // Stop updating service
            int minutes = -1;
            // A negative period cancels. The cancel matches only because buildPendingIntent
            // rebuilds an intent with the same component, action and data URI that were used when
            // scheduling.
            scheduleUpdate(context, widgetId, minutes, WidgetAction.UPDATE_ALL,
                    PendingTarget.GET_LOADER_SERVICE);
        }
        super.onDeleted(context, widgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        OfferDatabase database = new OfferDatabase(context);
        database.close();
        super.onDisabled(context);
    }

    /**
     * Schedule the update at given time. According to minutes parameter, it
     * sets alarm to repeat after particular period of time, or cancels it when
     * the period is negative.
     * 
     * @param context
     *            context on which actions should be called
     * @param widgetId
     *            widget id
     * @param minutes
     *            period of time in milliseconds between next calls to intent service
     * @param action
     *            action specifies what actions will be performed
     * @param intentTarget
     *            target of the pending _intent
     */
    public static void scheduleUpdate(Context context, int widgetId, int minutes, WidgetAction action,
            PendingTarget intentTarget) {
        PendingIntent pendingIntent = buildPendingIntent(context, action, widgetId, intentTarget);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires immediately. ELAPSED_REALTIME alarms do not wake the device. Zero
        // is passed on unchanged.
        if (minutes >= 0) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), minutes,
                    pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Get all installed widget ids.
     */
    public static int[] getWidgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, className);
        int[] ids = manager.getAppWidgetIds(componentName);
        return ids;
    }

    /**
     * Build general update of remoteViews.
     * 
     * @param remoteViews
     * @param auction
     *            current single auction data
     * @param updateType
     *            kind of update to display
     */
    public static void buildUpdate(Context context, RemoteViews remoteViews, ListingItem auction,
            UpdateType updateType, Bitmap newImage, AuctionType accType, boolean waitState) {
        Log.d(TAG, "buildUpdate  type " + updateType + " accType " + accType);
        StringBuilder keyBuilder=new StringBuilder();
       // auction may be null for status-only types. SINGLE_UPDATE and MULTI_UPDATE read it without
       // a check and need it non-null.
       if (auction != null) {
        if(auction.isAllegroStandard()){
        	remoteViews.setViewVisibility(R.id.allegroStandard,View.VISIBLE);
        }
        else
        {
        	remoteViews.setViewVisibility(R.id.allegroStandard,View.GONE);
        }
       }
        
        switch (updateType) {
        case CONNECTION_ERROR:
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.NIOExcTitle));
            break;
        case EMPTY:
            // Other account types leave the title as it was.
            if (AuctionType.WATCHED_ACTIVE == accType) {
                remoteViews.setTextViewText(R.id.title, context.getString(R.string.noObserved));
            } else if (AuctionType.BIDS_ACTIVE == accType) {
                remoteViews.setTextViewText(R.id.title, context.getString(R.string.noBuying));
            } else if (AuctionType.SALE_ACTIVE == accType) {
                remoteViews.setTextViewText(R.id.title, context.getString(R.string.noSelling));
            }
            break;
        case NOT_CONFIGURED:
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.loadingData));
            if (waitState) {
                // Placeholder for thumbnail (before data is loaded)
                remoteViews.setImageViewResource(R.id.listing, R.drawable.transparent_bg);
            }
            break;
        case NOT_LOGGED_IN:
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.notLoggedIn));
            break;
        case LOADING_DATA:
            remoteViews.setTextViewText(R.id.title, context.getString(R.string.loadingData));
            break;

        case MULTI_UPDATE:
        case SINGLE_UPDATE:
        	ApiClient apiClient = Allegro.apiClient;
            // Set auction data.
            remoteViews.setTextViewText(R.id.title, auction.getName());
            remoteViews.setTextViewText(R.id.offers, apiClient.formatOffersCount(context, auction.getOffers().getCount()));
            remoteViews.setTextViewText(R.id.tillTheEnd, PreferenceKeys.formatTimeLeft(context, auction.getEndTime()));
            // A zero price leaves the field blank instead of showing a zero amount.
            if (auction.getPrices().getPrice().doubleValue() != 0) {
            	apiClient = Allegro.apiClient;
                remoteViews.setTextViewText(R.id.price,
                        apiClient.formatPrice(auction.getPrices().getPrice().doubleValue(), 56));
            } else {
                remoteViews.setTextViewText(R.id.price, "");
            }
            if (auction.getPrices().getBuyNowPrice().doubleValue() != 0) {
            	TextBuilderUtils.clear(keyBuilder);
            	apiClient = Allegro.apiClient;
            	remoteViews.setTextViewText(R.id.buyNow,
                        apiClient.formatPrice(auction.getPrices().getBuyNowPrice().doubleValue(), 56));
            } else {
                remoteViews.setTextViewText(R.id.buyNow, "");
            }
            
            remoteViews.setImageViewBitmap(R.id.thumbnail, newImage);
            break;
        }
    }

    /**
     * Create a new Pending Intent for given action.
     * 
     * @param context
     *            the context for an intent - either Activity or Application
     *            context
     * @param action
     *            to perform once given mIntent will be called
     * @param pendingTarget
     *            define to which component pending _intent target
     * @return PendingIntent
     */
    public static PendingIntent buildPendingIntent(Context context, WidgetAction action, int widgetId,
            PendingTarget pendingTarget) {

        PendingIntent pendingIntent = null;
        Intent intent = null;

        switch (pendingTarget) {
        case GET_ACTIVITY:
            intent = new Intent(context, WidgetConfiguration.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            break;
        case GET_LOADER_SERVICE:
            intent = new Intent(context, DataLoaderService.class);
            break;
        case GET_UI_SERVICE:
            intent = new Intent(context, WidgetService.class);
            break;
        }

        intent.setAction(action.name());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Uri for given widget and action
        Uri data = Uri.withAppendedPath(Uri.parse("allegrowidget://widget/id/" + action.name()), Integer.toString(widgetId));
        // Set the uri
        intent.setData(data);

        switch (pendingTarget) {
        case GET_ACTIVITY:
            // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for an equal intent and replaces
            // its extras.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            break;
        case GET_LOADER_SERVICE:
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            break;
        case GET_UI_SERVICE:
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            break;
        }

        return pendingIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Update broadcasts are handled here so onUpdate runs even when the ids extra is missing;
        // its null check then skips the work. Everything else uses the default dispatch.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            this.onUpdate(context, mgr, appWidgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }
}
