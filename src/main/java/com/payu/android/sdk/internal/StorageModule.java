/*
 * Builds encryption key stores. createStore makes a SecurePreferenceStore over the injected
 * preferences, serializer, key provider and encryptor. createDefault returns a MemoryStore over
 * the shared StoreHolder.instance.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

public final class StorageModule {

    private final KeyStoreAvailability serializer;

    private final Encryptor encryptor;

    private final SharedPreferences prefs;

    public final EncryptionKeyProvider recipientProvider;

    public RootDetector installationId;

    public StorageModule(final SharedPreferences aPreferences,
                         final KeyStoreAvailability aSerializer,
                         final EncryptionKeyProvider aEncryptionKeyProvider,
                         final Encryptor anEncryptor, final RootDetector aMerchantTokenProvider) {
        prefs = aPreferences;
        serializer = aSerializer;
        recipientProvider = aEncryptionKeyProvider;
        encryptor = anEncryptor;
        installationId = aMerchantTokenProvider;
    }

    /**
     * Each call makes a new store over the same SharedPreferences and collaborators.
     */
    public EncryptionKeySource createStore() {
        return new SecurePreferenceStore(prefs, serializer, recipientProvider, encryptor);
    }

    /**
     * Static, so it needs no module instance; every store it returns wraps the same
     * StoreHolder.instance.
     */
    public static EncryptionKeySource createDefault() {
        return new MemoryStore(StoreHolder.instance);
    }
}
