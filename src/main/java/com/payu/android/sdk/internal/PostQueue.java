package com.payu.android.sdk.internal;

import java.util.LinkedList;

/**
 * First-in first-out queue of pending posts shared between the posting thread and a dispatcher.
 */
final class PostQueue {
    private final LinkedList<PendingPost> posts = new LinkedList<>();

    synchronized void enqueue(PendingPost post) {
        posts.addLast(post);
        notifyAll();
    }

    synchronized PendingPost poll() {
        return posts.pollFirst();
    }

    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (posts.isEmpty()) {
            wait(maxMillisToWait);
        }
        return posts.pollFirst();
    }
}
