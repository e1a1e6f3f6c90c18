/*
 * Keeps update-check state in the preferences named "UpdateInfoPreferences": the last check time,
 * an outdated marker tied to the current version name, and an OS-not-supported flag.
 * UpdateCheckCallback writes the state, UpdateChecker reads the check timing, and
 * clearOutdatedState resets both markers in one commit.
 */
package pl.ixdavia;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.android.common.base.VersionedPreferences;

public final class UpdateInfoPreferences extends VersionedPreferences {
    private String currentVersionName;

    public UpdateInfoPreferences(Context context) {
        super(context);
        this.currentVersionName = (new AppInfo(context)).getVersionName();
    }

    // the interval is fixed at one day regardless of the argument
    public final boolean isCheckDue(long ms) {
        // A missing date reads as -1, so an app that has never checked is always due. The
        // comparison is strict, so a call exactly 86400000 ms after the last check is not yet due,
        // while one a millisecond later is.
        return System.currentTimeMillis() - this.getPreferences().getLong("dateChecked", -1L) > 86400000L;
    }

    public final boolean saveDateChecked(long dateChecked) {
        return this.getPreferences().edit().putLong("dateChecked", dateChecked).commit();
    }

    public final boolean isOutdatedForCurrentVersion() {
        // The marker stores the version name current at marking time, so once an update changes
        // the version name, the old marker no longer matches.
        return this.getPreferences().getString("outdatedVersionName", "").equals(this.currentVersionName);
    }

    public final boolean isOutdatedNotSupported() {
        String outdatedVersion = this.getPreferences().getString("outdatedVersionName", "");
        boolean isOutdatedNotSupported = this.getPreferences().getBoolean("outdatedVersionNotAvailable", false);
        // Both conditions must hold: the marker matches the current version, and the not-supported
        // flag is set.
        return outdatedVersion.equals(this.currentVersionName) && isOutdatedNotSupported;
    }

    public final boolean markOsNotSupported() {
        return this.getPreferences().edit().putBoolean("outdatedVersionNotAvailable", true).commit();
    }

    public final boolean markOutdated() {
        return this.getPreferences().edit().putString("outdatedVersionName", this.currentVersionName).commit();
    }

    public final void clearOutdatedState() {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.remove("outdatedVersionNotAvailable");
        editor.remove("outdatedVersionName");
        editor.commit();
    }

    @Override
    public final int getPrefVersion() {
        return 1;
    }

    @Override
    protected final String getPreferencesName() {
        return "UpdateInfoPreferences";
    }
}
