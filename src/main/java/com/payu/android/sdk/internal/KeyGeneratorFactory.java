/*
 * Creates a fresh 256-bit AES secret key with the platform KeyGenerator on each call.
 */
package com.payu.android.sdk.internal;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Makes the random AES key that encrypts the stored credentials.
 */
final class KeyGeneratorFactory {

    static SecretKey generateKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
