/*
 * Debug-only logger: messages are formatted and sent to Logcat under the AnalyticsLogger tag only
 * while the volatile flag, set when an AnalyticsConfig is built, is on.
 */
package pl.ixdavia.cm.android.analytics;

import android.util.Log;

public final class AnalyticsLogger {

    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean debugEnabled) {
        AnalyticsLogger.debugEnabled = debugEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logVerbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public static void logDebug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void logError(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        if (debugEnabled) {
            // Arguments are formatted only when debugging is on, so disabled logging skips
            // String.format entirely.
            message = String.format(message, args);
            final Thread currentThread = Thread.currentThread();
            // Stack frame 4 is read as the caller of the public log method and supplies its file
            // and line, giving output like "[main] Foo.java:42 message".
            final StackTraceElement traceElement = currentThread.getStackTrace()[4];
            message = String.format("[%s] %s:%s %s", currentThread.getName(), traceElement.getFileName(), traceElement.getLineNumber(), message);
            Log.println(priority, AnalyticsLogger.class.getSimpleName(), message);
        }
    }
}
