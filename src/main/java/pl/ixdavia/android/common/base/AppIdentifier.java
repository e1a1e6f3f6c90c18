/*
 * Gives the app a random UUID that persists across launches: it is read from private preferences
 * on first call, generated and saved if absent, then cached for the process.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AppIdentifier {

    /**
     * Static, so all AppIdentifier instances share the cached value and later calls ignore their
     * context.
     */
    private static String uuid = null;

    public final String getOrCreateUuid(final Context context) {
        if (uuid == null) {
            SharedPreferences prefs = context.getSharedPreferences("app_identifier", Context.MODE_PRIVATE);
            uuid = prefs.getString("uuid_key", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                context.getSharedPreferences("app_identifier", Context.MODE_PRIVATE).edit()
                        .putString("uuid_key", uuid).apply();
            }
        }
        return uuid;
    }
}
