/*
 * Holds one value recorded for an id and variable key, stamped with a creation-order number and
 * the wall-clock time that ValueCache uses to age it.
 */
package com.optimizely.tracking;

import android.support.annotation.Nullable;

public final class CacheEntry {

    public final String optimizelyId;
    public final String key;
    public Object value;
    public final int id;

    long timestamp;

    public CacheEntry(String optimizelyId, String key, @Nullable Object value) {
        this.optimizelyId = optimizelyId;
        this.key = key;
        this.value = value;
        this.id = ValueCache.nextId++;
        this.timestamp = System.currentTimeMillis();
    }

}
