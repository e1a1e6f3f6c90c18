/*
 * Turns UserCredentials into AES-encrypted Base64 text and back, using JsonMapper for the JSON
 * form and CipherUtils for the cipher work. Encryption failures surface as EncryptionException,
 * while any decryption or parsing failure yields an absent Optional.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.google.gson.JsonSyntaxException;

import javax.crypto.spec.SecretKeySpec;

public class Encryptor {

    private static final String TAG = Encryptor.class.getSimpleName();
    private JsonMapper jsonMapper;
    private RootDetector cryptor;

    public Encryptor(JsonMapper jsonMapper, RootDetector cryptor) {
        this.jsonMapper = jsonMapper;
        this.cryptor = cryptor;
    }

    /**
     * Any RuntimeException from key creation, decryption or parsing collapses to absent, so a
     * wrong key or corrupted data looks the same as having no stored credentials.
     */
    public Optional<UserCredentials> decrypt(final byte[] key,
            final String encryptedDataBase64) {

        Optional<UserCredentials> credentialsOption = Optional.absent();

        try {
            final String plainText = CipherUtils.decrypt(encryptedDataBase64, createKey(key));

            credentialsOption = parseCredentials(plainText);
        } catch (RuntimeException ignored) {
            credentialsOption = Optional.absent();
        }

        return credentialsOption;
    }

    /**
     * Serializes to JSON before encrypting, and a RuntimeException from either step is rethrown
     * wrapped as a checked exception.
     */
    public String encrypt(final byte[] key,
            final UserCredentials credentials) throws EncryptionException {

        try {
            String plainText = jsonMapper.toJson(credentials);
            return CipherUtils.encrypt(plainText, createKey(key));
        } catch (RuntimeException e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * SecretKeySpec rejects a null or empty byte array with IllegalArgumentException, which
     * decrypt and encrypt catch as a RuntimeException.
     */
    private static SecretKeySpec createKey(final byte[] apiKey) {
        return new SecretKeySpec(apiKey, "AES");
    }

    /**
     * Malformed JSON and a null parse result both give absent.
     */
    private Optional<UserCredentials> parseCredentials(final String jsonString) {
        Optional<UserCredentials> userCredentialsOption;
        try {
            UserCredentials userCredentials = jsonMapper.fromJson(jsonString,
                    UserCredentials.class);
            userCredentialsOption = Optional.fromNullable(userCredentials);
        } catch (JsonSyntaxException ignored) {
            userCredentialsOption = Optional.absent();
        }

        return userCredentialsOption;
    }
}
