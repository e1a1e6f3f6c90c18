/*
 * Editor for InMemoryPreferences. It buffers puts, removals and a clear flag, then writes them
 * straight into the owner's map on commit; apply does the same work synchronously. String sets are
 * not supported, and commit returns true in every case.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class InMemoryEditor implements Editor {

    /**
     * Commit writes into this owner's package-private values map.
     */
    final InMemoryPreferences owner;

    /**
     * Each put also cancels an earlier remove of the same key made through this editor.
     */
    Map<String, Object> pendingValues;
    Set<String> pendingRemovals;
    private boolean cleared;

    InMemoryEditor(InMemoryPreferences owner) {
        this.owner = owner;
        pendingValues = new HashMap<String, Object>();
        pendingRemovals = new HashSet<String>();
        this.cleared = false;
    }

    @Override
    public final Editor putStringSet(String key, Set<String> values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Editor putString(String key, String value) {
        pendingValues.put(key, value);
        pendingRemovals.remove(key);
        return this;
    }

    @Override
    public final Editor remove(String key) {
        // A remove leaves any pending value for the same key in place.
        pendingRemovals.add(key);
        return this;
    }

    @Override
    public final Editor putLong(String key, long value) {
        pendingValues.put(key, value);
        pendingRemovals.remove(key);
        return this;
    }

    @Override
    public final Editor putInt(String key, int value) {
        pendingValues.put(key, value);
        pendingRemovals.remove(key);
        return this;
    }

    @Override
    public final Editor putFloat(String key, float value) {
        pendingValues.put(key, value);
        pendingRemovals.remove(key);
        return this;
    }

    @Override
    public final Editor putBoolean(String key, boolean value) {
        pendingValues.put(key, value);
        pendingRemovals.remove(key);
        return this;
    }

    @Override
    public final void apply() {
        commit();
    }

    @Override
    public final Editor clear() {
        // The clear only takes effect at commit.
        cleared = true;
        return this;
    }

    @Override
    public final boolean commit() {
        // A cleared editor empties the stored map and skips pending removals. Otherwise the
        // pending values are written first and the removals are applied after them.
        if (cleared) owner.values.clear();
        else {
            for (String key : pendingValues.keySet()) {
                owner.values.put(key, pendingValues.get(key));
            }
            for (String key : pendingRemovals) {
                owner.values.remove(key);
            }
        }

        // This loop runs in both branches, so after a clear the pending values are written into
        // the emptied map.
        for (String key : pendingValues.keySet()) {
            owner.values.put(key, pendingValues.get(key));
        }
        return true;
    }
}
