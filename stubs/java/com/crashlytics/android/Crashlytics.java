// Stand-in for the Crashlytics crash reporting library's static reporter (not served here): writes
// messages and exceptions to the log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    public static void log(String message) {
        Log.i("CrashReporter", message);
    }

    public static void logException(Throwable throwable) {
        Log.e("CrashReporter", "Reported exception", throwable);
    }
}
