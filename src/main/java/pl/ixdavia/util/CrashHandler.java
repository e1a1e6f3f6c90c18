/*
 * Process-wide uncaught-exception handler, installed by RateManager.installCrashHandler, that
 * records a crash in RateCounterPreferences and then hands the exception to whichever default
 * handler was set before it.
 */
package pl.ixdavia.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final RateCounterPreferences preferences;

    public CrashHandler(@Nullable Thread.UncaughtExceptionHandler defaultHandler, @NonNull RateCounterPreferences preferences) {
        this.defaultHandler = defaultHandler;
        this.preferences = Preconditions.checkNotNull(preferences, "preferences = == null");
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Runs first and commits synchronously, so the crash flag that later blocks the rate
        // dialog is stored before control passes to the previous handler.
        preferences.markCrashed();

        if (defaultHandler != null) { // pass the exception on to the previous handler
            defaultHandler.uncaughtException(t, e);
        } else { // no previous handler, so interrupt
            // With no earlier handler, the crashing thread is only interrupted.
            t.interrupt(); // interrupt the crashing thread
        }
    }
}
