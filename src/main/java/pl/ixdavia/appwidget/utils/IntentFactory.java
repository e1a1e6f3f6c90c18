/*
 * Builds an explicit widget-update broadcast for the given receiver class, with the showLoading
 * flag under EXTRA_WITH_PROGRESS; the refresh button's intent uses true.
 */
package pl.ixdavia.appwidget.utils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

public final class IntentFactory {
    public static Intent createUpdateIntent(Context context, Class<?> cls, boolean showLoading) {
        Intent updateIntent = new Intent(context, cls);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra("EXTRA_WITH_PROGRESS", showLoading);
        return updateIntent;
    }
}
