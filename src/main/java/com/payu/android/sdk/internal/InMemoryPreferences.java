/*
 * SharedPreferences held only in an in-memory HashMap, so values last only as long as this object.
 * Reads fall back to the default when a key is missing or maps to null. Writes go through
 * InMemoryEditor, which updates the map directly.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class InMemoryPreferences implements SharedPreferences {

    /**
     * Read here and written by InMemoryEditor.commit, with no synchronization.
     */
    Map<String, Object> values = Maps.newHashMap();

    @Override
    public final Map<String, ?> getAll() {
        // Returns a copy, so changing the returned map does not change the stored values.
        return new HashMap<String, Object>(values);
    }

    @Override
    public final String getString(String key, String defValue) {
        return (String) getValue(key, defValue);
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getInt(String key, int defValue) {
        // The cast unboxes the stored Object, so a value stored under another type, for example a
        // Long put with putLong, throws ClassCastException.
        return (int) getValue(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        return (long) getValue(key, defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return (float) getValue(key, defValue);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return (boolean) getValue(key, defValue);
    }

    @Override
    public final boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public final Editor edit() {
        return new InMemoryEditor(this);
    }

    /**
     * Listeners are not kept, so changes are never reported.
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    /**
     * A key that was put with a null String also yields the default.
     */
    private Object getValue(String key, Object defValue) {
        Object v = values.get(key);
        return v != null ? v : defValue;
    }
}
