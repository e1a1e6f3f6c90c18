package com.optimizely.events;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Turns the events read for flushAsync into a send and hands the started task to the caller's
 * result.
 */
final class SendEventsCallback extends ResultCallback<ArrayList<Pair<Long, String>>> {
    final TimeSeriesEventsManager manager;
    final PendingResult<AsyncTask> result;

    SendEventsCallback(@NonNull TimeSeriesEventsManager manager, @NonNull PendingResult<AsyncTask> result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void onResult(boolean success, @Nullable ArrayList<Pair<Long, String>> storedEvents) {
        // Continue only if the stored events were read
        if (!success || storedEvents == null) {
            // Signal we're unsuccessful
            result.complete(false, null);
            return;
        }

        // Send events to the server and await confirmation so that we can clear these events
        // from the store
        AsyncTask sendTask = manager.sendEvents(storedEvents);
        // Completes as successful even when sendEvents returned null because a send was already
        // running or the list was empty. In that case the payload is null.
        result.complete(true, sendTask);
    }
}
