/*
 * Runs each scheduled task once, after the same fixed delay, on a single-thread scheduled pool, so
 * tasks run one at a time. Tasks are TextGuardedTask instances, which execute only if their text
 * still matches.
 */
package pl.ixdavia.android.buyers.listings.item;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DelayedExecutor {

    private final long delay;
    private final TimeUnit timeUnit;
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    private DelayedExecutor(final int corePoolSize, final long delay, final TimeUnit timeUnit) {
        this.delay = delay;
        this.timeUnit = timeUnit;
    }

    public DelayedExecutor(final long delay, final TimeUnit timeUnit) {
        this(1, delay, timeUnit);
    }

    public void schedule(TextGuardedTask task) {
        executor.schedule(task, delay, timeUnit);
    }
}
