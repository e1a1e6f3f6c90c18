package com.optimizely.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Starts a SendEventsTask from the stored events unless one is already running.
 */
final class StartSendTaskCallback extends ResultCallback<ArrayList<Pair<Long, String>>> {
    final EventsManager manager;
    final PendingResult<SendEventsTask> result;

    StartSendTaskCallback(@NonNull EventsManager manager, @NonNull PendingResult<SendEventsTask> result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void onResult(boolean success, @Nullable ArrayList<Pair<Long, String>> storedEvents) {
        // Only start a send if none is running and stored events were read
        if (manager.sendTask != null || !success || storedEvents == null || storedEvents.isEmpty()) {
            // Completes as successful with no task even when the read failed or nothing was
            // stored.
            result.complete(true, null);
        } else {
            // Send the stored events to the server
            manager.sendTask = new SendEventsTask(manager);
            manager.sendTask.executeOnExecutor(manager.executor, storedEvents.toArray(new Pair[storedEvents.size()]));
            // The payload is the task that was just started, so callers can wait on it.
            result.complete(true, manager.sendTask);
        }
    }
}
