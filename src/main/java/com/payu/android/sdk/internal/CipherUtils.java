/*
 * Decryption expects the exact layout that encryption writes: the IV in the first IV_LENGTH bytes,
 * then the cipher text, both under NO_WRAP Base64 with UTF-8 text.
 */
package com.payu.android.sdk.internal;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a random IV put before the cipher text, the whole in Base64. Failures are thrown
 * as IllegalStateException.
 */
final class CipherUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 16;

    static String encrypt(String plainText, SecretKeySpec key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call makes the same plain text encrypt differently every
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
            // copyOf returns a longer array with the IV in front and zeros after it; arraycopy
            // then fills that tail, so a 16-byte IV and 32 bytes of cipher text give a 48-byte
            // message.
            byte[] message = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, message, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(message, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String encryptedBase64, SecretKeySpec key) {
        try {
            byte[] message = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from bytes 0 to 15 of the decoded message, and only the bytes after
            // it are passed as cipher input.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(message, 0, IV_LENGTH));
            return new String(cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
