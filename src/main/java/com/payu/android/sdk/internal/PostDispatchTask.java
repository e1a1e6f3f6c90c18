/*
 * Runnable that takes one pending post from its own queue and hands it to the EventBus for
 * delivery.
 */
package com.payu.android.sdk.internal;

/**
 * Delivers a single pending post from its queue.
 */
final class PostDispatchTask implements Runnable {

    final PostQueue pendingQueue;

    final EventBus dispatcher;

    PostDispatchTask(final EventBus dispatcher) {
        this.dispatcher = dispatcher;
        this.pendingQueue = new PostQueue();
    }

    @Override
    public void run() {
        final PendingPost pendingPost = pendingQueue.poll();
        // An empty queue means no post was enqueued for this run, so it fails loudly instead of
        // delivering nothing.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }

        dispatcher.deliver(pendingPost);
    }
}
