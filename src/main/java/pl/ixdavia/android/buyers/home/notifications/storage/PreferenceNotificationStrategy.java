/*
 * Stores a dismissed flag for each notification key in one private SharedPreferences file. A key
 * that was never dismissed reads as false. Once dismiss sets it, the flag stays true because
 * nothing here clears it.
 */
package pl.ixdavia.android.buyers.home.notifications.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceNotificationStrategy implements NotificationStrategy {

    private static final String SP_NAME = "notification_bar_show_strategy";

    private final SharedPreferences preferences;

    private final String key;

    public PreferenceNotificationStrategy(Context context, String key) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.key = key;
    }

    @Override
    public final boolean isDismissed() {
        return preferences.getBoolean(key, false);
    }

    @Override
    public final void dismiss() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an isDismissed call right after already returns true.
        preferences.edit().putBoolean(key, true).apply();
    }
}
