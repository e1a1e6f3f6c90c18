/*
 * Starts one named HandlerThread for each instance and posts delayed work to its looper, so the
 * runnables from one scheduler run one after another on that single thread.
 */
package com.optimizely.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

/**
 * Runs work after a delay on the SDK's own background thread.
 */
public final class ThreadScheduler {

    @NonNull
    private final Handler handler;

    public ThreadScheduler() {
        HandlerThread thread = new HandlerThread("OptimizelyScheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public boolean schedule(@NonNull Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
