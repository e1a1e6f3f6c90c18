/*
 * Null check that returns its argument so it can wrap an assignment; null raises
 * `NullPointerException` with a fixed message.
 */
package com.dordarex.android.tracker.analytics;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if ((reference != null)) {
            return reference;
        }
        String message = "Object should not be null";
        throw new NullPointerException(message);
    }
}
