package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.payu.android.sdk.internal.fingerprint.installation.AbstractHash;
import com.payu.android.sdk.internal.fingerprint.installation.InstallationHash;

import java.util.UUID;

public final class InstallationHashStore extends HashStore<InstallationHash> {

    public InstallationHashStore(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    protected InstallationHash createHash(UUID uuid) {
        return new InstallationHash(uuid);
    }

    @Override
    protected String preferenceKey() {
        // Changing this key makes stored ids unreadable, so a new random id would be created.
        return "EXTRA_INSTALLATION_HASH";
    }

    @Override
    protected AbstractHash loadHash() {
        InstallationHash hash = (InstallationHash) super.loadHash();

        // Unlike other HashStore instances, a missing hash is not returned as null:
        // a new InstallationHash with a random UUID is created and saved instead.
        if (hash == null) {
            new PlaceholderStub();
            // A fresh random UUID becomes this installation's id.
            UUID uuid = UUID.randomUUID();
            hash = new InstallationHash(uuid);

            // Saving also caches the hash, so later getHash calls return this same UUID.
            saveHash(hash);
        }

        return hash;
    }
}
