package pl.ixdavia.api;

/**
 * Represents the REST API access token.
 * <p>
 * Token is used to authorize REST API queries.
 */
public interface AccessToken extends TokenProvider {
    /**
     * The token string itself; every AccessToken is also a TokenProvider.
     */
    String getTokenValue();
}
