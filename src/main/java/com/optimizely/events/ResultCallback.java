package com.optimizely.events;

import android.support.annotation.Nullable;

/**
 * Both methods default to doing nothing, so subclasses override only the outcome they care about.
 */
public abstract class ResultCallback<T> {
    /**
     * Be notified of the {@link PendingResult} result.
     * @param success whether the operation succeeded
     * @param payload the result itself, may be null
     */
    public void onResult(boolean success, @Nullable T payload) {}

    /**
     * Called if the {@link PendingResult} was canceled.
     */
    public void onCancelled() {}
}
