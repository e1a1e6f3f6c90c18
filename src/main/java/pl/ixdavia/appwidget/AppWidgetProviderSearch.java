/*
 * Provider for the search widget, which shows a search button and, when voice search is available,
 * a microphone button. Tapping search redraws every widget with the button pointed at a broadcast
 * this provider ignores, opens AllegroSearchableActivity, and sets a one-second alarm whose
 * broadcast makes the button clickable again. Tapping the microphone starts a speech recognizer
 * whose result comes back as a broadcast to this provider and is forwarded to the same activity as
 * a search. Every click reaches this class as a broadcast, told apart by its action.
 */
package pl.ixdavia.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import java.util.Calendar;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.events.AppWidgetEvent;
import pl.ixdavia.appwidget.utils.VoiceSearchLauncher;

public class AppWidgetProviderSearch extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // System updates always draw the clickable state.
        updateViews(context, appWidgetManager, appWidgetIds, true);
    }

    private void updateViews(Context context, AppWidgetManager appWidgetManager,
                             int[] appWidgetIds, boolean isClickable) {
        new StringBuilder("AppWidgetUpdate: ").append(appWidgetIds.length);
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.appwidget_search_layout);
            if (isClickable) {
                setClickIntent(context, remoteViews, R.id.appwidget_action_search,
                        createBroadcastIntent(context, "pl.ixdavia.appwidget.ACTION_SEARCH"));
            } else {
                // While disabled, the button sends a broadcast with action NONE, and an RTC alarm
                // one second from now sends APPWIDGET_ACTIVATE, which redraws the widgets as
                // clickable.
                setClickIntent(context, remoteViews, R.id.appwidget_action_search,
                        new Intent("NONE"));
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarm.set(
                        AlarmManager.RTC,
                        Calendar.getInstance().getTimeInMillis() + 1000L,
                        PendingIntent.getBroadcast(context, 0,
                                createBroadcastIntent(context, "pl.ixdavia.appwidget.APPWIDGET_ACTIVATE"), 0));
            }

            VoiceSearchLauncher voiceSearchLauncher = new VoiceSearchLauncher(context);
            // When no recognizer is available, the microphone is set to GONE, so it takes no space
            // in the layout.
            if (voiceSearchLauncher.isAvailable()) {
                setClickIntent(context, remoteViews, R.id.appwidget_action_mic,
                        createBroadcastIntent(context, "pl.ixdavia.appwidget.ACTION_VOICE"));
                remoteViews.setViewVisibility(R.id.appwidget_action_mic, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.appwidget_action_mic, View.GONE);
            }

            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_ADDED_SEARCH_WIDGET);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_REMOVED_SEARCH_WIDGET);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("pl.ixdavia.appwidget.ACTION_SEARCH".equals(intent.getAction())) {
            // The widgets are disabled first, then the activity starts with the SearchClick
            // action, which opens search with no query.
            updateViews(context, AppWidgetManager.getInstance(context), getWidgetIds(context), false);
            context.startActivity(createActivityIntent(context, "SearchClick"));
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_CLICK_SEARCH);
        } else if ("pl.ixdavia.appwidget.ACTION_VOICE".equals(intent.getAction())) {
            // The recognizer result is routed back to this provider as an ACTION_VOICE_RESULT
            // broadcast through a pending intent passed to VoiceSearchLauncher.createIntent.
            ComponentName widget = new ComponentName(context, AppWidgetProviderSearch.class);
            Intent widgetResultIntent = new Intent("pl.ixdavia.appwidget.ACTION_VOICE_RESULT");
            widgetResultIntent.setComponent(widget);
            PendingIntent resultPending = PendingIntent.getBroadcast(context, 0, widgetResultIntent, 0);
            VoiceSearchLauncher voiceSearchLauncher = new VoiceSearchLauncher(context);
            Intent voiceIntent = voiceSearchLauncher.createIntent(resultPending);
            // NEW_TASK is required because the activity is started from a receiver context rather
            // than from an activity.
            voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
            voiceIntent.putExtra("calling_package", widget.toShortString());
            voiceIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE, new Bundle());
            context.startActivity(voiceIntent);
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_CLICK_VOICE);
        } else if ("pl.ixdavia.appwidget.ACTION_VOICE_RESULT".equals(intent.getAction())) {
            Intent searchActivity = createActivityIntent(context, Intent.ACTION_SEARCH);
            // The recognized text is copied under "query", the key that SearchManager.QUERY reads
            // in the activity.
            searchActivity.putExtra("query",
                    intent.getStringExtra("query"));
            context.startActivity(searchActivity);
        } else if ("pl.ixdavia.appwidget.APPWIDGET_ACTIVATE".equals(intent.getAction())) {
            updateViews(context, AppWidgetManager.getInstance(context), getWidgetIds(context), true);
        } else {
            super.onReceive(context, intent);
        }
    }

    private int[] getWidgetIds(Context context) {
        // getClass() limits the lookup to widgets of this provider.
        ComponentName widget = new ComponentName(context.getPackageName(), getClass().getName());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
        return appWidgetIds == null ? new int[0] : appWidgetIds;
    }

    private static Intent createActivityIntent(Context context, String action) {
        Intent intent = new Intent(context, AllegroSearchableActivity.class);
        // With NEW_TASK, MULTIPLE_TASK makes each launch start a new task instead of reusing an
        // existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setAction(action);
        return intent;
    }

    private static Intent createBroadcastIntent(Context context, String action) {
        // The explicit component means only this provider receives the broadcast.
        Intent intent = new Intent(context, AppWidgetProviderSearch.class);
        intent.setAction(action);
        return intent;
    }

    private static void setClickIntent(Context context, RemoteViews remoteViews, int viewId, Intent intent) {
        // All click intents use request code 0 but differ by action, so each gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when one is reused.
        remoteViews.setOnClickPendingIntent(viewId,
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
