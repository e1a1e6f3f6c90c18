/*
 * Gives every widget instance the same RemoteViews. Tapping the entry opens
 * AllegroSearchableActivity with the "SearchClick" action, and the scanner button and its divider
 * are always hidden. When VoiceRecognition.isSupported() is true, the voice button and first
 * divider are shown and start VoiceRecognitionCheckService. Otherwise both are hidden.
 */
package pl.ixdavia.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.voice.VoiceRecognition;

/**
 * Home screen widget with a search entry and, if supported, a voice search button.
 */
public class SmallWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(final Context ctx, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {

		final RemoteViews rv = new RemoteViews(ctx.getPackageName(), R.layout.small_widget);

		Intent intent = new Intent(ctx, AllegroSearchableActivity.class);
		// NEW_TASK is required because the activity is started from outside an activity.
		// MULTIPLE_TASK lets each tap open its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		intent.setAction("SearchClick");
		rv.setOnClickPendingIntent(R.id.widget_entry, PendingIntent.getActivity(ctx, 0, intent, 0));

		final ApiClient apiClient = Allegro.apiClient;
        rv.setViewVisibility(R.id.widget_btn_scaner, View.GONE);
        rv.setViewVisibility(R.id.widget_divider2, View.GONE);
        if (VoiceRecognition.isSupported()) {
        	final Intent verifyIntent = new Intent(ctx, VoiceRecognitionCheckService.class);
        	final PendingIntent voiceSearchIntent = PendingIntent.getService(ctx, 0, verifyIntent, 0);
        	rv.setOnClickPendingIntent(R.id.widget_btn_voice, voiceSearchIntent);
        	rv.setViewVisibility(R.id.widget_btn_voice, View.VISIBLE);
        	rv.setViewVisibility(R.id.widget_divider1, View.VISIBLE);
        } else {
        	rv.setViewVisibility(R.id.widget_btn_voice, View.GONE);
        	rv.setViewVisibility(R.id.widget_divider1, View.GONE);
        }
		// One call applies the shared views to every id in appWidgetIds.
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
}
