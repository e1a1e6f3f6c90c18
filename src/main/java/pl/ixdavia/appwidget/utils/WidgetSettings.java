/*
 * Stores per-widget settings in the versioned preferences file named appWidgetSettings. Each key
 * is a fixed prefix plus the widget id, so category for widget 7 is kept under CATEGORY::7. Every
 * setter writes synchronously with commit, so the value is stored by the time the call returns.
 */
package pl.ixdavia.appwidget.utils;

import android.content.Context;

import pl.ixdavia.android.common.base.VersionedPreferences;

public final class WidgetSettings extends VersionedPreferences {

    public WidgetSettings(Context context) {
        super(context);
    }

    private static final String PREF_LARGE_REMOTE_VIEWS_ENABLED = "LARGE_REMOTE_VIEWS_ENABLED::";
    private static final String PREF_CATEGORY = "CATEGORY::";
    private static final String PREF_CURRENT_OFFER = "CURRENT_OFFER::";
    private static final String PREF_UNIQUE_ID = "UNIQUE_ID::";

    public void setLargeRemoteViewsEnabled(int appWidgetId, boolean enabled) {
        getPreferences().edit().putBoolean(PREF_LARGE_REMOTE_VIEWS_ENABLED + appWidgetId, enabled).commit();
    }

    public boolean isLargeRemoteViewsEnabled(int appWidgetId, boolean defValue) {
        return getPreferences().getBoolean(PREF_LARGE_REMOTE_VIEWS_ENABLED + appWidgetId, defValue);
    }

    /**
     * Lets callers tell an unset flag from a stored false, which the getter's default value hides.
     */
    public boolean hasLargeRemoteViewsSetting(int appWidgetId) {
        return getPreferences().contains(PREF_LARGE_REMOTE_VIEWS_ENABLED + appWidgetId);
    }

    public void setCategory(int appWidgetId, String category) {
        getPreferences().edit().putString(PREF_CATEGORY + appWidgetId, category).commit();
    }

    public String getCategory(int appWidgetId) {
        // The default is the CATEGORY_BARGAINS name, which callers pass to WidgetAction.valueOf,
        // so it must stay a valid constant name.
        return getPreferences().getString(PREF_CATEGORY + appWidgetId, WidgetAction.CATEGORY_BARGAINS.name());
    }

    public String getCurrentOffer(int appWidgetId) {
        return getPreferences().getString(PREF_CURRENT_OFFER + appWidgetId, "");
    }

    public void setCurrentOffer(int appWidgetId, String offerId) {
        getPreferences().edit().putString(PREF_CURRENT_OFFER + appWidgetId, offerId).commit();
    }

    /**
     * Reads the counter (0 when absent), adds one and saves it, so the first call for a widget
     * returns 1 and each later call returns one more.
     */
    public int nextUniqueId(int appWidgetId) {
        int nextID = getUniqueId(appWidgetId) + 1;
        getPreferences().edit().putInt(PREF_UNIQUE_ID + appWidgetId, nextID).commit();
        return nextID;
    }

    public int getUniqueId(int appWidgetId) {
        return getPreferences().getInt(PREF_UNIQUE_ID + appWidgetId, 0);
    }

    @Override
    public final int getPrefVersion() {
        return 1;
    }

    @Override
    public final String getPreferencesName() {
        return "appWidgetSettings";
    }

}
