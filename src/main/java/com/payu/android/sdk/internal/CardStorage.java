/*
 * Persists all StoredCardEntry records as one JSON array under the key_stored_cards preference.
 * Every operation first parses the whole list with loadCards and works on that in-memory copy, and
 * saveCards writes the whole list back. Changes therefore exist only after saveCards runs.
 * CardTokenPredicate is the shared matcher used here and by PaymentMethodsService to find an entry
 * by token.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardStorage {

    static final String TAG = CardStorage.class.getSimpleName();
    private SharedPreferences preferences;
    private JsonMapper gson;

    public CardStorage(SharedPreferences preferences, JsonMapper gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * Keeps the entries whose location equals the given one and returns only their CardTokens, in
     * stored order. FluentIterable.toList yields an immutable list, which is empty when nothing
     * matches.
     */
    final List<CardToken> getCardsByLocation(final StoredCardEntry.CardLocation location) {
        return FluentIterable.from(loadCards()).filter(new Predicate<StoredCardEntry>() {
            @Override
            public boolean apply(StoredCardEntry storedCard) {
                return storedCard.location.equals(location);
            }
        }).transform(new Function<StoredCardEntry, CardToken>() {
            @Override
            public CardToken apply(StoredCardEntry storedCard) {
                return storedCard.card;
            }
        }).toList();
    }

    /**
     * Moves the first matching entry to the new location, renames its card and saves the whole
     * list. When nothing matches, it returns absent and writes nothing.
     */
    final Optional<CardToken> assignCard(String token, final StoredCardEntry.CardLocation location, final String cardName) {
        Preconditions.checkNotNull(location, "CardLocation can't be null.");
        final List<StoredCardEntry> cards = loadCards();
        // Matching is by substring, so a token "TOK" would also match a stored "TOK_123", and the
        // first match in list order wins. Guava's Optional runs transform at once for a present
        // value, so the save happens here.
        return Iterables.tryFind(cards, new CardTokenPredicate(token)).transform(new Function<StoredCardEntry, CardToken>() {
            @Override
            public CardToken apply(StoredCardEntry storedCard) {
                storedCard.location = location;
                CardToken cardToken = storedCard.card;
                cardToken.name = cardName;
                saveCards(cards);
                return cardToken;
            }
        });
    }

    final List<StoredCardEntry> loadCards() {
        List<StoredCardEntry> cards;
        try {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<StoredCardEntry>
            // at runtime, so the mapper builds StoredCardEntry elements rather than generic maps.
            Type type = new TypeToken<ArrayList<StoredCardEntry>>() {
            }.getType();
            // A missing preference defaults to "[]", which parses to an empty ArrayList.
            cards = gson.fromJson(preferences.getString("key_stored_cards", "[]"), type);
        } catch (JsonSyntaxException e) {
            // Unparsable JSON yields an empty, unmodifiable list instead of propagating the
            // exception.
            cards = Collections.emptyList();
        }
        return cards;
    }

    final void saveCards(List<StoredCardEntry> cards) {
        // Replaces the entire stored list; commit writes synchronously before returning.
        preferences.edit().putString("key_stored_cards", gson.toJson(cards)).commit();
    }

    static final class CardTokenPredicate implements Predicate<StoredCardEntry> {
        private String token;

        CardTokenPredicate(String token) {
            this.token = token;
        }

        @Override
        public boolean apply(StoredCardEntry storedCard) {
            // Matches when the stored card's token contains this token as a substring;
            // String.contains throws if this token is null.
            return storedCard.card.getToken().contains(token);
        }
    }
}
