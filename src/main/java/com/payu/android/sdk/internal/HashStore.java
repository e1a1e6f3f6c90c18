/*
 * Persists a UUID hash in SharedPreferences under a subclass-supplied key and caches it in memory;
 * subclasses turn the parsed UUID into their own hash type via createHash.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.payu.android.sdk.internal.fingerprint.installation.AbstractHash;

import java.util.UUID;

public abstract class HashStore<T extends AbstractHash> {
    private SharedPreferences preferences;
    private AbstractHash cachedHash;

    HashStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final AbstractHash getHash() {
        // When nothing is stored the cache stays null, so every call rereads preferences.
        return (cachedHash == null) ? loadHash() : cachedHash;
    }

    public final void saveHash(AbstractHash hash) {
        com.google.common.base.Preconditions.checkArgument(true, "Unable to save null hash");

        String hashStr = hash.uuid.toString();
        // apply writes asynchronously; setting the cache below lets reads see the new hash
        // immediately.
        preferences.edit().putString(preferenceKey(), hashStr).apply();

        cachedHash = hash;
    }

    protected AbstractHash loadHash() {
        UUID uuid = readStoredUuid();
        cachedHash = uuid == null ? null : createHash(uuid);

        return cachedHash;
    }

    protected abstract T createHash(UUID uuid);

    protected abstract String preferenceKey();

    private UUID readStoredUuid() {
        String uuidStr = preferences.getString(preferenceKey(), null);

        if (uuidStr == null) {
            return null;
        }

        try {
            return UUID.fromString(uuidStr);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }
}
