/*
 * Thin wrapper over a single shared Gson instance, used for both reading and writing JSON.
 */
package com.payu.android.sdk.internal;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonMapper {
    Gson gson = new Gson();

    public final <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Takes a reflect Type for generic targets, such as a List of some class, which a Class object
     * cannot express.
     */
    public final <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public final <T> String toJson(T value) {
        return gson.toJson(value);
    }
}
