/*
 * Turns any object into a JSON string through one shared, reused Gson instance.
 */
package com.dordarex.android.registration.tracking;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
