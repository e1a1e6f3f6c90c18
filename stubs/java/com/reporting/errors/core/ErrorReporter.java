// Stand-in for the crash/error reporting service's client: the service is not rebuilt, so a
// reported exception is written to the log.
package com.reporting.errors.core;

import android.util.Log;

public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        Log.e("ErrorReporter", "reported exception", throwable);
    }
}
