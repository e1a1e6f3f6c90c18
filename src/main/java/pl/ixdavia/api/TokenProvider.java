package pl.ixdavia.api;

import pl.ixdavia.api.model.Token;

/**
 * Provides tokens for API calls.
 */
public interface TokenProvider {

    /**
     * Checks if provider has token.
     *
     * @return true if token is present, false otherwise.
     */
    boolean hasToken();

    /**
     * Returns the currently held token.
     *
     * @return {@link Token} instance if token is present, null otherwise.
     */
    Token getCurrentToken();

    Token getToken();

    /**
     * Takes the token's string value, not the Token object.
     */
    void invalidateToken(String token);
}
