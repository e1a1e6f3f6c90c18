/*
 * Each deliver method wraps its value in a small Runnable and posts it to the handler, so the
 * matching onSuccess, onErrors or onFailure later runs on that handler's looper. Delivery is
 * asynchronous, and posts to the same handler run in the order they were made.
 */
package com.dordarex.android.registration;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;

// Delivers results on the thread of the given handler.
public abstract class ResultCallback<T> {
    private final Handler handler;

    public ResultCallback(@NonNull Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns at once; onSuccess runs later, once the handler processes the posted runnable.
     */
    public final void deliverResult(@Nullable T result) {
        this.handler.post(new SuccessRunnable(this, result));
    }

    public final void deliverErrors(List<AllegroApiErrorData> errors) {
        this.handler.post(new ErrorsRunnable(this, errors));
    }

    public final void deliverFailure(String failureMessage) {
        this.handler.post(new FailureRunnable(this, failureMessage));
    }

    protected final Handler getHandler() {
        return this.handler;
    }

    protected abstract void onErrors(@NonNull List<AllegroApiErrorData> list);

    protected abstract void onFailure(@NonNull String str);

    protected abstract void onSuccess(@Nullable T t);
}
