/*
 * EncryptionKeySource backed only by memory. It reads and writes the EnumMap held by the given
 * MapHolder, so every store sharing a holder sees the same credentials.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

final class MemoryStore implements EncryptionKeySource {
    private final MapHolder store;

    public MemoryStore(MapHolder store) {
        this.store = store;
    }

    @Override
    public Optional<UserCredentials> getCredentials(UserType type) {
        // A missing type gives absent.
        return Optional.fromNullable(store.entries.get(type));
    }

    @Override
    public boolean hasCredentials(UserType type) {
        // True only when a non-null entry exists for the type.
        return getCredentials(type).isPresent();
    }

    @Override
    public void removeCredentials(UserType type) {
        store.entries.remove(type);
    }

    @Override
    public void saveCredentials(UserType type, UserCredentials credentials) {
        // Replaces any credentials already saved for the type.
        store.entries.put(type, credentials);
    }
}
