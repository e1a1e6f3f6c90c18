/*
 * Stores whether the rate dialog was shown as one boolean, false until markDialogShown writes
 * true. It writes with commit, a synchronous write whose result tells whether it succeeded. The
 * preferences name and version 1 are passed to VersionedPreferences.
 */
package pl.ixdavia.util;

import android.content.Context;

import pl.ixdavia.android.common.base.VersionedPreferences;

public final class RatePreferences extends VersionedPreferences {

    public RatePreferences(final Context context) {
        super(context);
    }

    public boolean wasDialogShown() {
        return getPreferences().getBoolean("dialog already has been shown", false);
    }

    public boolean markDialogShown() {
        return getPreferences().edit().putBoolean("dialog already has been shown", true).commit();
    }

    @Override
    public int getPrefVersion() {
        return 1;
    }

    @Override
    protected String getPreferencesName() {
        return "stable rate preferences";
    }
}
