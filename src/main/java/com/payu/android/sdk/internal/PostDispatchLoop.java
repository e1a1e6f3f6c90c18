package com.payu.android.sdk.internal;

/**
 * Delivers pending posts from its queue until the queue stays empty.
 */
final class PostDispatchLoop implements Runnable {

    /** Queue of pending posts. */
    final PostQueue pendingQueue;

    /** Provides the post delivery bus for executing posts to subscribers. */
    final EventBus dispatcher;

    /** Shows whether the loop thread is still running. */
    volatile boolean running;

    /**
     * Each loop owns a new queue; it is not shared with other loops.
     */
    PostDispatchLoop(final EventBus dispatcher) {
        this.dispatcher = dispatcher;
        this.pendingQueue = new PostQueue();
    }

    @Override
    public void run() {
        // An InterruptedException from polling ends the loop; finally clears running on every
        // exit, including exceptions from deliver.
        try {
            // Keep posting as long dispatch loop is running
            while (true) {
                // Polling of pending queue, timeouts after 1s if nothing to poll
                PendingPost pendingPost = pendingQueue.poll(1000);

                if (pendingPost == null) {
                    // Re-check under the lock before stopping
                    synchronized (this) {
                        // Double-check if post arrived in queue
                        pendingPost = pendingQueue.poll();

                        if (pendingPost == null) {
                            // No pending tasks, stop loop
                            running = false;
                            return;
                        }
                    }
                }

                // Delivery runs on the loop's own thread, outside the lock, one post at a time in
                // queue order.
                dispatcher.deliver(pendingPost);
            }
        } catch (final InterruptedException e) {
            new StringBuilder()
                    .append(Thread.currentThread().getName())
                    .append(" was interruppted");

        } finally {
            // Shut down
            running = false;
        }
    }
}
