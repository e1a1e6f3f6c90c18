/*
 * Pushed entries, newest at the front, plus a fixed first-seen entry held apart.
 */
package com.optimizely.tracking;

import java.util.LinkedList;

public final class ValueHistory extends LinkedList<CacheEntry> {

    final CacheEntry latest;

    public ValueHistory(CacheEntry latest) {
        this.latest = latest;
    }

}
