// Stand-in for the crash reporting library's static reporter (not served here): writes messages and
// exceptions to the log.
package com.crash.reporting;

import android.util.Log;

public final class CrashReporter {
    public static void log(String message) {
        Log.i("CrashReporter", message);
    }

    public static void logException(Throwable throwable) {
        Log.e("CrashReporter", "Reported exception", throwable);
    }
}
