/*
 * Supplies threads for the shared executor, each named with a fixed prefix plus a counter starting
 * at 1, e.g. "OptimizelyAsyncTask #1"; getAndIncrement keeps numbers unique across concurrent
 * calls.
 */
package com.optimizely.support;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names all threads for use in AsyncTasks.
 */
final class NamedThreadFactory implements ThreadFactory {

    private static final String THREAD_NAME_PREFIX = "OptimizelyAsyncTask #";

    @NonNull
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    @NonNull
    public Thread newThread(@NonNull final Runnable r) {
        return new Thread(r, THREAD_NAME_PREFIX + threadCounter.getAndIncrement());
    }
}
