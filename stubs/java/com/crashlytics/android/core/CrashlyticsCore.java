// Stand-in for the Crashlytics crash reporting kit's core client (not served here): the reporting
// service is not rebuilt, so reported exceptions and messages go to the log.
package com.crashlytics.android.core;

import android.util.Log;

public final class CrashlyticsCore {

    private static final String TAG = "CrashReport";

    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
