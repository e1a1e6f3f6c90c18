package pl.ixdavia.api;

public final class AccessTokenFactory {

    /**
     * Creates new {@link AccessToken} for the specified credentials.
     *
     * @return new {@link AccessToken} instance
     */
    public static AccessToken create(ApiConfig apiConfig, UserCredentials credentials) {
        // Every call wraps a new DefaultTokenManager; nothing is cached or shared.
        return new TokenManagerWrapper(new DefaultTokenManager(apiConfig, credentials));
    }
}
