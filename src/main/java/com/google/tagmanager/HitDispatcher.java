/*
 * Queue for hits: reports whether any are pending and accepts a batch.
 */
package com.google.tagmanager;

import java.util.List;

interface HitDispatcher {
    boolean hasPending();

    void enqueue(List<Hit> list);
}
