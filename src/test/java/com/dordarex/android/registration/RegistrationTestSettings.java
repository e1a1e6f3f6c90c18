/*
 * Supplies the registration module's settings for tests, backed by a running ApiServer. The
 * constructor POSTs a client-credentials request to the server's token endpoint, reads
 * access_token from the JSON reply with Gson and wraps it in a Token with no practical expiry.
 * getApi hands out that one token through an AccessToken, and getSessionStore builds an ApiClient
 * aimed at the same server URL. The server must be running before construction, because the
 * constructor does network I/O and passes on any IOException.
 */
package com.dordarex.android.registration;

import android.support.annotation.NonNull;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.client.ApiClient;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.model.Token;
import stubs.server.ApiServer;

/** Registration settings pointing the registration screens at the local API replacement server. */
public final class RegistrationTestSettings implements RegistrationSettings {
    private final ApiServer server;
    private final Token token;

    public RegistrationTestSettings(ApiServer server) throws IOException {
        this.server = server;
        // server.url() is joined directly to the path, so a trailing slash there would give a
        // double slash. The grant type travels in the query string and the POST has no body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/auth/oauth/token?grant_type=client_credentials").openConnection();
        c.setRequestMethod("POST");
        final String value;
        // try-with-resources closes the stream. getInputStream throws IOException on an HTTP error
        // status, which aborts construction. A reply without access_token makes get return null,
        // and getAsString then throws NullPointerException.
        try (InputStream in = c.getInputStream()) {
            value = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
        token = new Token() {
            @Override public String getValue() { return value; }
            @Override public String getType() { return "bearer"; }
            // Long.MAX_VALUE puts the expiry beyond any real timestamp.
            @Override public Long getExpirationTimestamp() { return Long.MAX_VALUE; }
        };
    }

    @NonNull @Override public AccessToken getApi() {
        // Each call returns a new AccessToken, but all of them share the single token fetched in
        // the constructor. hasToken is always true and invalidateToken ignores its argument, so
        // the token is never replaced.
        return new AccessToken() {
            @Override public String getTokenValue() { return token.getValue(); }
            @Override public boolean hasToken() { return true; }
            @Override public Token getCurrentToken() { return token; }
            @Override public Token getToken() { return token; }
            @Override public void invalidateToken(String t) { }
        };
    }

    @NonNull @Override public ApiClient getSessionStore() {
        // Each call builds a fresh client against the same server URL with fixed country and
        // language settings.
        return new ApiClientBuilder().setApiUrl(server.url()).setCountryId(56).setLanguage("cs").build();
    }

    @NonNull @Override public String getAuthUrl() { return "oauth-client"; }

    @NonNull @Override public String getClientSecret() { return "https://aukro.test/help"; }

    @NonNull @Override public String getClientId() { return "CZ"; }

    @NonNull @Override public String getRedirectUri() { return "https://aukro.test/rules"; }
}
