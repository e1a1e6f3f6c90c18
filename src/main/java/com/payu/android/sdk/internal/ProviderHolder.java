/*
 * Lazily creates one EventBus and hands the same instance to every caller.
 */
package com.payu.android.sdk.internal;

/**
 * Provides the application-wide {@link EventBus} instance
 */
public final class ProviderHolder {
    /**
     * volatile lets the double-checked locking publish a fully built instance; the lock object is
     * EventBus.class.
     */
    private static volatile EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }
}
