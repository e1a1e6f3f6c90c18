package com.optimizely.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import java.util.ArrayList;

final class BackoffFlushCallback extends ResultCallback<ArrayList<Pair<Long, String>>> {
    final TimeSeriesEventsManager manager;

    BackoffFlushCallback(@NonNull TimeSeriesEventsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(boolean success, @Nullable ArrayList<Pair<Long, String>> storedEvents) {
        // Continue only if stored events were read
        if (!success || storedEvents == null || storedEvents.size() == 0) {
            return;
        }

        // Send only when the counter is 0 or a power of two other than 1
        boolean shouldSend = (manager.backoffCounter != 1) && ((manager.backoffCounter & (manager.backoffCounter - 1)) == 0);

        // Counter values 0, 2, 4, 8, 16, 32 and 64 send, while 1, 3, 5, 6, 7 and so on skip.
        if (shouldSend) {
            manager.sendEvents(storedEvents);
        }
        // The cap of 64 is itself a power of two, so once it is reached every later flush sends.
        manager.backoffCounter = Math.min(manager.backoffCounter + 1, 64);
    }
}
