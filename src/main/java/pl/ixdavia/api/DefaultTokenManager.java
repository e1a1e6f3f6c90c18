/*
 * Caches one access token and gets a new one when it is absent or expired. Setups limited to
 * client credentials use that grant; others try the stored refresh token and fall back to login
 * and password when the server returns an authorization error. Each new refresh token is written
 * back to UserCredentials. getToken and invalidateToken synchronize on this instance.
 */
package pl.ixdavia.api;

import java.util.concurrent.TimeUnit;

import pl.ixdavia.api.exception.AuthorizationException;
import pl.ixdavia.api.exception.NoUserCredentialsException;
import pl.ixdavia.api.model.Token;

final class DefaultTokenManager implements AccessToken {

    private AuthClient authClient;
    private TokenImpl token;
    private UserCredentials credentials;

    DefaultTokenManager(ApiConfig config, UserCredentials credentials) {
        this.authClient = new AuthClient(checkNotNull(config));
        this.credentials = checkNotNull(credentials);
    }

    @Override
    public final boolean hasToken() {
        return token != null && token.getValue() != null;
    }

    @Override
    public final Token getCurrentToken() {
        return token;
    }

    @Override
    public final String getTokenValue() {
        // This is refused when only client credentials are set up; with no cached token, it
        // returns null rather than throwing.
        if (credentials.isClientCredentialsOnly()) {
            throw new IllegalStateException("You cannot get user Id because user credential provider not specified");
        }
        return (token != null) ? new UserIdParser(token.getValue()).getUserId() : null;
    }

    @Override
    public final synchronized Token getToken() {
        // An expired token is dropped first, so the hasToken check below forces a fetch.
        if (token != null && System.currentTimeMillis() >= token.getExpirationTimestamp()) {
            invalidateToken(this.token.getValue());
        }
        if (hasToken()) {
            return token;
        } else {
            TokenResponse accessToken;
            if (credentials.isClientCredentialsOnly()) {
                accessToken = authClient.loginWithClientCredentials();
            } else {
                accessToken = fetchNewToken();
                if (accessToken != null) {
                    credentials.setRefreshToken(accessToken.getRefreshToken());
                }
            }
            String value = accessToken.getAccessToken();
            String type = accessToken.getTokenType();
            long expiresIn = accessToken.getExpiresIn();
            // expires_in is in seconds: 3600 at time T gives T + 3,600,000 ms, and a missing
            // expires_in of 0 makes the token stale on the next call.
            long expirationTimestamp = TimeUnit.SECONDS.toMillis(expiresIn) + System.currentTimeMillis();
            token = new TokenImpl(value, type, expirationTimestamp);
            return token;
        }
    }

    private TokenResponse fetchNewToken() {
        TokenResponse accessToken;
        try {
            accessToken = authClient.refreshToken(credentials.getRefreshToken());
        } catch (AuthorizationException exception) {
            if (!credentials.hasPasswordCredentials()) {
                throw new NoUserCredentialsException();
            }
            accessToken = authClient.loginWithPassword(credentials.getLogin(), credentials.getPassword());
        }
        return accessToken;
    }

    @Override
    public final synchronized void invalidateToken(String token) {
        // The token is cleared only when the value matches, so a caller holding an older token
        // cannot discard a newer one.
        if (this.token != null && this.token.getValue().equals(token)) {
            this.token = null;
        }
    }

    private static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException("Object should not be null");
        }
        return t;
    }
}
