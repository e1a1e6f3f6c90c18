/*
 * Gives subclasses a lazily opened private preferences file. The file is wiped when its stored
 * version differs from getPrefVersion, unless shouldSkipVersionCheck returns true.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class VersionedPreferences {
    private SharedPreferences preferences;

    protected Context context;

    public VersionedPreferences(Context context) {
        this.context = context;
    }

    protected final SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
            // A file with no version key counts as version 1, so a subclass returning 2 clears it
            // and stores 2, while one returning 1 keeps it. The clear is applied before the new
            // version is written, so the version survives.
            if (preferences.getInt("pref_version", 1) != getPrefVersion()) {
                if (!shouldSkipVersionCheck()) {
                    preferences.edit().clear().apply();
                    preferences.edit().putInt("pref_version", getPrefVersion()).apply();
                }
            }
        }
        return preferences;
    }

    protected boolean shouldSkipVersionCheck(){
        return false;
    }

    public abstract int getPrefVersion();

    protected abstract String getPreferencesName();
}
