package com.dordarex.android.registration.tracking.values;

/**
 * Tracked value: whether a step succeeded.
 */
public final class SuccessValue {
    private final boolean success;

    public SuccessValue(boolean success) {
        this.success = success;
    }
}
