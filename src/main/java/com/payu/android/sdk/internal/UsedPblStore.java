/*
 * Reads the list of used PBL entries from SharedPreferences as JSON.
 */
package com.payu.android.sdk.internal;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class UsedPblStore {

    public final SharedPreferences preferences;
    private final JsonMapper gson;
    private final EventPublisher tracker;

    public UsedPblStore(SharedPreferences preferences, JsonMapper gson, EventPublisher tracker) {
        this.preferences = preferences;
        this.gson = gson;
        this.tracker = tracker;
    }

    public List<String> getUsedPblList() {
        String json = preferences.getString("USED_PBL_LIST", "[]");
        
        // The raw List.class leaves element types to the mapper. A missing key gives an empty
        // list, and parse errors are not caught here.
        return gson.fromJson(json, List.class);
    }
}
