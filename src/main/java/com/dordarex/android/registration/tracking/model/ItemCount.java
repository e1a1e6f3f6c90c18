/*
 * Buckets an item count into zero, one or more.
 */
package com.dordarex.android.registration.tracking.model;

public enum ItemCount {
    ZERO(0),
    ONE(1),
    MORE(2);

    private final int value;

    private ItemCount(int value) {
        this.value = value;
    }

    /**
     * Negative counts give ZERO, and any count above one, such as 5, gives MORE.
     */
    public static ItemCount ofCount(int count) {
        return count > 1 ? MORE : count <= 0 ? ZERO : ONE;
    }
}
