package com.optimizely.support;

import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds a shared thread pool executor for use with AsyncTask.
 */
public final class AsyncExecutor {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 processors: 5 core threads and at most 9 threads in all.
     */
    static final int CORE_POOL_SIZE = cpuCount + 1;

    static final int MAXIMUM_POOL_SIZE = cpuCount * 2 + 1;

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    static final ThreadFactory threadFactory = new NamedThreadFactory();

    /**
     * Bounded at 64: extra threads start only once 64 tasks are queued; beyond that, submissions
     * are rejected.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(64);

    /**
     * Threads above the core count exit after 1 idle second.
     */
    @NonNull
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, keepAliveUnit, workQueue,
            threadFactory);

    /**
     * Gets an executor that can be used with AsyncTasks.
     *
     * @return The shared executor.
     */
    @NonNull
    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
