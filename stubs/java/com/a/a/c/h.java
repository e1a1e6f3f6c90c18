// Stand-in for the crash reporting client that the app calls under its shrunk name com.a.a.c.h:
// the reporting service is not rebuilt, so reported exceptions and messages go to the log.
package com.a.a.c;

import android.util.Log;

public final class h {

    private static final String TAG = "CrashReport";

    private static final h INSTANCE = new h();

    public static h bG() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }

    public void b(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
