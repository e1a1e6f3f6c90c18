/*
 * Returns the key used to encrypt stored credentials. It reads the key from the key store under a
 * fixed alias, or on first use generates a key and stores it there.
 */
package com.payu.android.sdk.internal;

public final class EncryptionKeyProvider {
    public KeyStoreClient keyStore;

    public EncryptionKeyProvider(KeyStoreClient keyStore) {
        this.keyStore = keyStore;
    }

    public final byte[] getKey() {
        byte[] encryptionKey;
        // Checking first lets an existing key be reused, since a newly generated key could not
        // decrypt data written with the old one.
        if (keyStore.contains("payu_sdk_key_1.0")) {
            encryptionKey = keyStore.getValue("payu_sdk_key_1.0");
        } else {
            encryptionKey = KeyGeneratorFactory.generateKey().getEncoded();
            keyStore.put("payu_sdk_key_1.0", encryptionKey);
        }
        return encryptionKey;
    }
}
