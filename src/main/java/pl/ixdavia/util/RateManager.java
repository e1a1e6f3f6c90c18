/*
 * Decides when to launch RateDialog, using counters in RateCounterPreferences and a dialog-shown
 * flag in RatePreferences. Callers record runs through initFirstRun, markLastRun and
 * updateRunCount, and user choices through incrementRefusals, resetRunData and markRated.
 * maybeShowRateDialog reads all of these values. installCrashHandler sets up a process-wide
 * handler whose crash flag blocks the dialog.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Contains methods for managing data required for "Rate my app feature".
 */

public class RateManager {

    static final String TAG = RateManager.class.getSimpleName();

    // set once the crash handler has been installed
    private static boolean handlerInstalled;
    // rate preferences
    private final RateCounterPreferences preferences;
    private final RatePreferences sessionData;

    public RateManager(Context context) {
        preferences = new RateCounterPreferences(context);
        sessionData = new RatePreferences(context);
    }

    public final void initFirstRun() {
        preferences.initFirstRun();
    }

    public final void maybeShowRateDialog(Activity hostActivity) {
        // All conditions must hold: a first run date exists and is at least 604800000 ms (seven
        // days) old, at least 10 runs are counted, the dialog is not marked shown, there are fewer
        // than 4 refusals, and no crash is recorded. For example, 8 days, 10 runs and 3 refusals
        // launch it; a fourth refusal stops it.
        boolean dialogCriteriaMet =
                (preferences.getFirstRunDate() != -1L && System.currentTimeMillis() - preferences
                        .getFirstRunDate() >= 604800000L) && preferences
                        .getRunCount() >= 10 && !sessionData
                        .wasDialogShown() && preferences.getRefusalCount()
                        < 4 && !preferences.wasCrashed();

        if (dialogCriteriaMet) {
            hostActivity.startActivity(new Intent(hostActivity, RateDialog.class));
        }
    }

    public final void markLastRun() {
        preferences.updateLastRunDate();
    }

    public final void markRated() {
        sessionData.markDialogShown();
    }

    public final void incrementRefusals() {
        preferences.incrementRefusals();
    }

    public final void installCrashHandler() {
        if (!handlerInstalled) {
            synchronized (RateManager.class) {
                // Rechecked under the class lock so that only one of several racing calls installs
                // the handler. Because the flag is static, the preferences of the first successful
                // instance receive every crash. After a SecurityException the flag stays false, so
                // a later call tries again.
                if (!handlerInstalled) {
                    Thread.UncaughtExceptionHandler oldHandler = Thread
                            .getDefaultUncaughtExceptionHandler();

                    // if setting the handler is not permitted, it stays uninstalled
                    try {
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(oldHandler,
                                preferences));
                        handlerInstalled = true;
                    } catch (SecurityException securityException) {
                    }
                }
            }
        }
    }

    public final void updateRunCount() {
        // Counts a run only when more than 1800000 ms (30 minutes) have passed since the date
        // saved by markLastRun; with no saved date, nothing is counted.
        if (preferences.getLastRunDate() != -1L && System.currentTimeMillis() - preferences
                .getLastRunDate()
                > 1800000L) {
            preferences.incrementRunCount();
        }
    }

    public final void resetRunData() {
        preferences.resetRunData();
    }
}
