/*
 * Single TimeSource that reads the system clock; the private constructor leaves getInstance as the
 * only way to obtain it.
 */
package com.payu.android.sdk.internal;

public final class SystemTimeSource implements TimeSource {

    private static final SystemTimeSource INSTANCE = new SystemTimeSource();

    private SystemTimeSource() {
    }

    public static final SystemTimeSource getInstance() {
        return INSTANCE;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
