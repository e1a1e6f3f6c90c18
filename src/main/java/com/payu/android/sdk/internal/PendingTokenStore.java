/*
 * Reads the stored list of new tokens, a JSON string array in SharedPreferences.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingTokenStore {
    private JsonMapper gson;
    public SharedPreferences preferences;

    public PendingTokenStore(SharedPreferences preferences, JsonMapper gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public List<String> getNewTokens() {
        // A missing key parses "[]" into an empty list.
        String json = preferences.getString("NEW_TOKEN_LIST_KEY", "[]");
        return parseTokens(json);
    }

    /**
     * Returns a mutable ArrayList on success. Malformed JSON gives the immutable
     * Collections.emptyList(), so callers must not add to the result.
     */
    private List<String> parseTokens(String json) {
        try {
            return (List<String>) gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }
}
