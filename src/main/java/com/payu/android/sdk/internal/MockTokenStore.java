/*
 * Keeps mock OAuth state in SharedPreferences: the last merchant token under
 * key_oauth_access_token, and the last user TokenResponse as JSON under KEY_STORED_OAUTH_TOKEN.
 * resolveUserType classifies an incoming token against both, checking the stored user credentials
 * first.
 */
package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.JsonSyntaxException;

public final class MockTokenStore {

    private SharedPreferences preferences;

    private final JsonMapper jsonMapper;

    public MockTokenStore(SharedPreferences preferences, JsonMapper jsonMapper) {
        this.preferences = preferences;
        this.jsonMapper = jsonMapper;
    }

    /**
     * A token that matches the stored user access token is PAYU_USER even if it also matches the
     * merchant token. Otherwise a match with the merchant token gives MERCHANT_USER, and anything
     * else gives NONE.
     */
    public StoredUserType resolveUserType(final String accessToken) {
        final Optional<TokenResponse> credentialsHolder = loadStoredCredentials();
        boolean credentialsPresent = credentialsHolder.isPresent();

        boolean resolved = credentialsPresent
                && tokenMatches(accessToken, credentialsHolder.get().accessToken);

        if (resolved) {
            return StoredUserType.PAYU_USER;
        }

        //noinspection UnnecessaryLocalVariable
        final SharedPreferences preferences = this.preferences;
        final String storedTokenValue =
                preferences.getString("key_oauth_access_token", null);

        return tokenMatches(accessToken, storedTokenValue)
                ? StoredUserType.MERCHANT_USER
                : StoredUserType.NONE;
    }

    public void storeCredentials(final TokenResponse response) {
        final JsonMapper jsonMapper = this.jsonMapper;
        final String authData = jsonMapper.toJson(response);

        saveValue(authData, "KEY_STORED_OAUTH_TOKEN");
    }

    /**
     * A JSON syntax error and a null parse result both give absent.
     */
    final Optional<TokenResponse> loadStoredCredentials() {
        try {
            final JsonMapper jsonMapper = this.jsonMapper;
            final SharedPreferences preferences = this.preferences;
            final String authData =
                    preferences.getString("KEY_STORED_OAUTH_TOKEN", null);

            return Optional.fromNullable(jsonMapper.fromJson(authData, TokenResponse.class));
        } catch (JsonSyntaxException e) {
            return Optional.absent();
        }
    }

    /**
     * Both strings must be non-empty, and expected must contain provided rather than equal it:
     * with a stored value of abc, the incoming tokens abc and xabcx both match. Callers pass the
     * incoming token first.
     */
    private static boolean tokenMatches(final String expected, final String provided) {
        return !Strings.isNullOrEmpty(provided)
                && !Strings.isNullOrEmpty(expected)
                && expected.contains(provided);
    }

    /**
     * commit writes synchronously and returns only after the value is saved.
     */
    final void saveValue(String value, String key) {
        preferences.edit().putString(key, value).commit();
    }
}
