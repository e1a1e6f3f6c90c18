/*
 * A completable, cancellable result that runs callbacks when it finishes. Producers call complete
 * or cancel, and the first of these wins. Consumers either register a ResultCallback with
 * addHandler, which fires at once if the result is already finished, or block through get or
 * isSuccessful. State changes happen under the object's lock, while the waiting readers poll the
 * volatile status.
 */
package com.optimizely.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class PendingResult<T> implements Future<T> {
    /**
     * Already finished: a handler added to SUCCESS or FAILURE is called at once with success true
     * or false and a null payload.
     */
    @NonNull
    public static final PendingResult SUCCESS = new PendingResult(1 << 2, true, null);
    @NonNull
    public static final PendingResult FAILURE = new PendingResult(1 << 2, false, null);

    // Maintained in a power of 2 sequence to make flags easy to deal with
    private static final int STATUS_ACTIVE = 1;
    /**
     * DONE is 4 and CANCELED is 8, so isDone masks with 12. An active status of 1 gives 1 & 12 = 0
     * (not done), while a cancelled 8 gives 8 & 12 = 8 (done).
     */
    private static final int STATUS_DONE = 1 << 2;
    private static final int STATUS_CANCELED = 1 << 3;

    /**
     * Volatile so that the spinning get loops see a status written under the lock by another
     * thread.
     */
    volatile int status;
    @Nullable private T payload;
    private boolean success;
    @NonNull private final List<ResultCallback<T>> handlers;

    public PendingResult() {
        this.handlers = new CopyOnWriteArrayList<>();
        this.status = STATUS_ACTIVE;
        this.payload = null;
        this.success = false;
    }

    private PendingResult(int status, boolean success, @Nullable T payload) {
        this.handlers = new CopyOnWriteArrayList<>();
        this.status = STATUS_DONE;
        this.payload = null;
        this.success = success;
    }

    /**
     * Does nothing once done or cancelled. Handlers run synchronously on the completing thread
     * while the lock is held.
     */
    public final synchronized void complete(boolean success, @Nullable T payload) {
        // Only complete if not already done
        if (!isDone()) {
            this.payload = payload;
            this.success = success;
            status = STATUS_DONE;
            for (ResultCallback<T> handler : this.handlers) {
                handler.onResult(success, payload);
            }
        }
    }

    /**
     * Returns this for chaining. On a finished result the handler is invoked right away on the
     * caller's thread instead of being stored.
     */
    @NonNull
    public final synchronized PendingResult<T> addHandler(@NonNull ResultCallback<T> handler) {
        if (!isDone()) {
            handlers.add(handler);
        } else if (status == STATUS_CANCELED) {
            handler.onCancelled();
        } else if (status == STATUS_DONE) {
            handler.onResult(success, payload);
        }
        return this;
    }

    /**
     * mayInterruptIfRunning is ignored. Only handlers already registered get onCancelled here;
     * later ones get it from addHandler.
     */
    @Override
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false when the result was already done and nothing changed.
        if (!isDone()) {
            status = STATUS_CANCELED;
            success = false;
            notifyHandlers();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return status == STATUS_CANCELED;
    }

    @Override
    public final boolean isDone() {
        // Check if either the complete or cancelled bit is raised
        return (status & (STATUS_DONE | STATUS_CANCELED)) != 0;
    }

    @Override
    @Nullable
    public final T get() {
        // Busy-waits with Thread.yield and no timeout. A cancelled result ends the wait and
        // returns null, because payload is only set by complete.
        while (!isDone()) {
            Thread.yield();
        }

        return payload;
    }

    @Override
    @Nullable
    public final T get(long timeout, @NonNull TimeUnit unit) {
        // The deadline is computed once, in nanoseconds. If it passes before completion, the
        // returned payload is null.
        long end = System.nanoTime() + unit.toNanos(timeout);

        for (;;) {
            if (isDone()) {
                break;
            }
            // Out of time: return the current payload without notifying
            else if (System.nanoTime() >= end) {
                for (ResultCallback<T> handler : handlers) {
                }
                break;
            }
            Thread.yield();
        }
        return payload;
    }

    /**
     * Called only from cancel, where status has just become CANCELED, so only onCancelled is
     * delivered here.
     */
    private void notifyHandlers() {
        if (status == STATUS_CANCELED) {
            for (ResultCallback<T> handler : handlers) {
                handler.onCancelled();
            }
        } else if (status == STATUS_DONE) {
            for (ResultCallback<T> handler : handlers) {
                handler.onResult(success, payload);
            }
        }
    }

    /**
     * Blocks the caller until the result is completed or cancelled.
     */
    public final boolean isSuccessful() {
        get(); // Block on result
        // False for a cancelled result, since cancel clears success.
        return success;
    }

    @Override
    public final String toString() {
        return "Result{" +
                "mStatus=" + status +
                ", mPayload=" + payload +
                ", mSuccess=" + success +
                ", mHandlersCount=" + handlers.size() +
                '}';
    }
}
