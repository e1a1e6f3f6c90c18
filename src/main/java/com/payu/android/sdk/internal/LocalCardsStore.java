/*
 * Reads the locally kept card state from SharedPreferences as JSON through JsonMapper. Unparseable
 * content falls back to one shared empty state.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;

public class LocalCardsStore {
    public static final String TAG = LocalCardsStore.class.getSimpleName();

    // returned when failed to load local cards.
    private static final LocalCardsState EMPTY = new LocalCardsState(null, false);

    public JsonMapper gson;
    public SharedPreferences preferences;
    public EventPublisher tracker;

    public LocalCardsStore(SharedPreferences prefs, EventPublisher tracker) {
        this.gson = new JsonMapper();
        this.preferences = prefs;
        this.tracker = tracker;
    }

    public LocalCardsState getLocalCards() {
        try {
            // With no stored value, "{}" is parsed, which gives a state built without the stored
            // card.
            return gson.fromJson(preferences.getString("extra_local_cards", "{}"), LocalCardsState.class);
        } catch (JsonSyntaxException e) {
            return EMPTY;
        }
    }
}
