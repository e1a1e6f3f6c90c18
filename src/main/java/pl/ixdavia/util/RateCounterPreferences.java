/*
 * Keeps the counters that decide when the rate dialog may appear, in the preferences file "rate
 * preferences": first run date, last run date, run count, refusal count and a crash flag. Dates
 * are System.currentTimeMillis values and read back as -1 when never written; counts read back as
 * 0. Writes are committed synchronously, and boolean methods return the commit result. The version
 * reported to VersionedPreferences is the app version read once in the constructor.
 */
package pl.ixdavia.util;

import android.content.Context;

import pl.ixdavia.android.common.base.AppInfo;
import pl.ixdavia.android.common.base.VersionedPreferences;

public final class RateCounterPreferences extends VersionedPreferences {

    private int appVersion;

    public RateCounterPreferences(Context context) {
        super(context);
        appVersion = new AppInfo(context).getAppVersion();
    }

    public final int getRefusalCount() {
        return getPreferences().getInt("number of refusals", 0);
    }

    public final boolean incrementRefusals() {
        // A missing key reads as 0, so the first refusal stores 1.
        int preferencesInt = getPreferences().getInt("number of refusals", 0);
        return getPreferences().edit().putInt("number of refusals", preferencesInt + 1).commit();
    }

    public final long getFirstRunDate() {
        return getPreferences().getLong("first run date", -1L);
    }

    public final int getRunCount() {
        return getPreferences().getInt("number of runs", 0);
    }


    public final boolean wasCrashed() {
        return getPreferences().getBoolean("was crash", false);
    }

    public final long getLastRunDate() {
        return getPreferences().getLong("last run date", -1L);
    }

    public final boolean updateLastRunDate() {
        return getPreferences().edit().putLong("last run date", System.currentTimeMillis())
                .commit();
    }

    @Override
    public final String getPreferencesName() {
        return "rate preferences";
    }

    /**
     * Resets application run data.
     */
    public final void resetRunData() {
        // so next time it will be re-initialized from zero
        getPreferences().edit().putLong("first run date", System.currentTimeMillis()).commit();

        // restart too
        getPreferences().edit().putInt("number of runs", 0).commit();
    }

    /**
     * Acts only when no first run date is stored. It stamps the current time and counts this run,
     * so on a fresh install the run count goes from 0 to 1. resetRunData also writes that key, so
     * after a reset this method does nothing.
     */
    public final void initFirstRun() {
        //if is first run
        if (!getPreferences().contains("first run date")) {
            getPreferences().edit().putLong("first run date", System.currentTimeMillis()).commit();
            incrementRunCount();
        }
    }

    public final boolean incrementRunCount() {
        int numberOfRuns = getPreferences().getInt("number of runs", 0);
        return getPreferences().edit().putInt("number of runs", numberOfRuns + 1).commit();
    }

    public final boolean markCrashed() {
        return getPreferences().edit().putBoolean("was crash", true).commit();
    }

    @Override
    public final int getPrefVersion() {
        return appVersion;
    }
}
