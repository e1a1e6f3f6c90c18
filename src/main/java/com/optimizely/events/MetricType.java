/*
 * Names the metrics that TimeSeriesEventsManager records; toString gives the exact string stored
 * under the "metric" key of each event.
 */
package com.optimizely.events;

import android.support.annotation.NonNull;

public enum MetricType {
    /**
     * StartFailed serializes as "StartTimedOut", not as its constant name, and LockConflict
     * likewise as "ExperimentLockConflict".
     */
    StartFailed("StartTimedOut"),
    StartSuccess("StartSuccess"),
    VisitorEvent("VisitorEvent"),
    ExperimentActivated("ExperimentActivated"),
    WaitForDataFile("WaitForDataFile"),
    ErrorOccurred("ErrorOccurred"),
    LockConflict("ExperimentLockConflict");

    @NonNull
    private final String value;

    MetricType(@NonNull String slug) {
        this.value = slug;
    }

    @Override
    @NonNull
    public final String toString() {
        return value;
    }
}
