/*
 * Installs a process-wide uncaught-exception handler that turns a crashing throwable into a text
 * trace, reports it to the client with the thread name and the exception's simple class name,
 * signals the crash, and then passes the same exception to whatever default handler was set
 * before. install is the only way to create one. It reuses an existing instance, so repeated calls
 * do not stack handlers.
 */
package com.optimizely.k;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyClient;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @NonNull
    private final OptimizelyClient optimizely;

    /**
     * Handler that was the default at install time; it may be null, in which case nothing runs
     * after the crash is reported.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(@NonNull OptimizelyClient optimizely, Thread.UncaughtExceptionHandler defaultHandler) {
        this.optimizely = optimizely;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // Built before reporting so the full cause chain travels with the crash report.
        final String stack = describeThrowable(throwable);

        String errorName = "Unknown";
        Class<? extends Throwable> clz = throwable.getClass();
        if (clz != null) {
            errorName = clz.getSimpleName();
        }
        optimizely.reportCrash(thread.getName(), errorName, stack);
        OptimizelyClient.onCrash();

        // Propagate the exception to the previous default handler.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Recursion puts the deepest cause first: for A caused by B, the result is B's message and
     * frames, then A's message and frames, each frame on its own line. A null message is appended
     * as the text null.
     */
    private String describeThrowable(@Nullable Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        String stack = describeThrowable(throwable.getCause());
        StringBuilder builder = new StringBuilder(stack);
        builder.append(throwable.getLocalizedMessage());

        StackTraceElement[] elements = throwable.getStackTrace();
        // A null frame array returns a fixed text, dropping any cause text built so far.
        if (elements == null) {
            return "No Available Stack";
        }

        for (StackTraceElement element : elements) {
            String line = element.toString();
            builder.append("\n");
            builder.append(line);
        }

        return builder.toString();
    }

    @NonNull
    public static CrashHandler install(@NonNull OptimizelyClient optimizely) {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler crashHandler;
        // If the current default is already a CrashHandler it is returned unchanged and keeps its
        // original client, so the argument goes unused in that case.
        if (defaultHandler instanceof CrashHandler == false) {
            crashHandler = new CrashHandler(optimizely, defaultHandler);
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        } else {
            crashHandler = (CrashHandler)defaultHandler;
        }
        return crashHandler;
    }
}
