/*
 * Writes that arrive within maxAgeMillis of a pair's newest entry overwrite that entry. Later
 * writes push a new entry and drop the oldest ones beyond maxHistory. clearLatest empties a pair's
 * history and returns its first-seen entry, and valuesFor reports the newest value per key,
 * falling back to that first-seen entry.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a short history of values per id and variable key, together with the value
 * the data store held when the pair was first seen.
 */
public class ValueCache {

    /**
     * Shared counter for CacheEntry ids; each new entry takes the current value and then
     * increments it.
     */
    static int nextId = 0;

    @NonNull
    private final Map<String, Map<String, ValueHistory>> cache;
    @NonNull
    private final Client client;

    private final int maxHistory;
    private final long maxAgeMillis;

    private ValueCache(final int maxHistory, final long maxAgeMillis, @NonNull Client client) {
        this.client = client;
        this.cache = new HashMap<>();
        this.maxHistory = 2;
        this.maxAgeMillis = 200L;
    }

    public ValueCache(@NonNull Client client) {
        this(1, 200, client);
    }

    public final void put(@NonNull String optimizelyId, @NonNull String key, @Nullable Object value) {
        Map<String, ValueHistory> map = cache.get(optimizelyId);
        if (cache.get(optimizelyId) == null) {
            map = new HashMap<>();
            cache.put(optimizelyId, map);
        }

        assert map != null;
        if (!map.containsKey(key)) {
            // The first put for a pair reads the data store before storing anything, so latest
            // keeps the value from before this write.
            CacheEntry latest = new CacheEntry(optimizelyId, key, client.getDataStore().getVariableValue(optimizelyId, key));
            map.put(key, new ValueHistory(latest));
        }

        ValueHistory values = map.get(key);
        assert values != null;
        // A recent entry is overwritten; an older one is kept and a new one is pushed
        if (values.isEmpty() || System.currentTimeMillis() - values.peek().timestamp >= maxAgeMillis) {
            if (maxHistory > 0) {
                while (values.size() >= maxHistory) {
                    values.removeLast();
                }
                values.push(new CacheEntry(optimizelyId, key, value));
            }
        } else {
            CacheEntry entry = values.peek();
            assert entry != null;
            entry.value = value;
            entry.timestamp = System.currentTimeMillis();
        }
    }

    @Nullable
    public final CacheEntry clearLatest(String optimizelyId, String key) {
        Map<String, ValueHistory> values = cache.get(optimizelyId);
        if (values != null) {
            ValueHistory latest = values.get(key);
            if (latest != null) {
                // The history is emptied, so valuesFor falls back to latest for this key
                // afterwards; null is returned when the pair was never put.
                latest.clear();
                return latest.latest;
            }
        }
        return null;
    }

    @NonNull
    public final List<Pair<String, String>> listKeyPairs() {
        List<Pair<String, String>> pairs = new ArrayList<>();
        for (String optimizelyId : cache.keySet()) {
            // Each pair appears once, in the unspecified iteration order of the hash maps.
            for (String key : cache.get(optimizelyId).keySet()) {
                pairs.add(new Pair<>(optimizelyId, key));
            }
        }
        return pairs;
    }

    @NonNull
    public final Map<String, Object> valuesFor(String optimizelyId) {
        Map<String, ValueHistory> history = cache.get(optimizelyId);
        Map<String, Object> values = new HashMap<>();
        if (history != null) {
            for (String key : history.keySet()) {
                ValueHistory storedValue = history.get(key);
                if (storedValue != null) {
                    assert storedValue.latest != null;
                    // An empty history, for example after clearLatest, yields the first-seen
                    // value; otherwise the newest pushed value is used.
                    values.put(key, storedValue.isEmpty() ? storedValue.latest.value : storedValue.peek().value);
                }
            }
        }
        return values;
    }

}
