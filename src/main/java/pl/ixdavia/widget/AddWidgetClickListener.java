/*
 * Completes the widget configuration screen's add step. It writes the chosen account type and
 * update period under the widget's id, marks the widget as loading and schedules its periodic
 * update. It then returns the id with RESULT_OK and closes the screen.
 */
package pl.ixdavia.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

/**
 * Saves the configuration (account type, update period), lets the widget load its offers and
 * closes the screen with the widget accepted.
 */
final class AddWidgetClickListener implements View.OnClickListener {

    private final WidgetConfiguration configuration;

    AddWidgetClickListener(WidgetConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void onClick(View view) {
        final int widgetId = configuration.widgetId;
        // Uses the period that the duration spinner stored, or refreshDurations[4] when the
        // spinner never stored one; the value is written back, so the key exists afterwards.
        final int minutes = configuration.prefs.getInt(PreferenceKeys.durationKey(new StringBuilder(), widgetId),
                WidgetConfiguration.refreshDurations[4]);
        configuration.prefs.edit()
                .putString(PreferenceKeys.typeKey(new StringBuilder(), widgetId), configuration.accType.name())
                .putInt(PreferenceKeys.durationKey(new StringBuilder(), widgetId), minutes)
                .putInt("lastConfWidgetId", widgetId)
                .commit();

        configuration.requestListingIcon(widgetId);
        configuration.startService(new Intent(configuration, WidgetService.class)
                .setAction(WidgetAction.SET_LOADING_DATA.name())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // Converts the stored minutes to milliseconds, e.g. 30 minutes gives 30 * 60 * 1000 =
        // 1,800,000.
        Widget.scheduleUpdate(configuration, widgetId, minutes * 60 * 1000, WidgetAction.UPDATE_ALL,
                PendingTarget.GET_LOADER_SERVICE);

        configuration.setResult(Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        configuration.finish();
    }
}
