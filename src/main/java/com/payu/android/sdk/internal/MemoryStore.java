package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

/**
 * Keeps credentials only in the given MapHolder, so nothing survives the process.
 */
final class MemoryStore implements EncryptionKeySource {
    private final MapHolder store;

    public MemoryStore(MapHolder store) {
        this.store = store;
    }

    @Override
    public Optional<UserCredentials> get(UserType type) {
        return Optional.fromNullable(store.entries.get(type));
    }

    @Override
    public boolean contains(UserType type) {
        // A null stored for a type counts as not contained.
        return get(type).isPresent();
    }

    @Override
    public void remove(UserType type) {
        store.entries.remove(type);
    }

    @Override
    public void put(UserType type, UserCredentials credentials) {
        store.entries.put(type, credentials);
    }
}
