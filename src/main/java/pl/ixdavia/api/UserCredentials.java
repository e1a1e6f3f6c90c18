package pl.ixdavia.api;

/**
 * Access to user credentials and the refresh token.
 */
public interface UserCredentials {

    /**
     * Returns user login.
     *
     * @return login
     */
    String getLogin();

    /**
     * Returns user password.
     *
     * @return user password
     */
    String getPassword();

    /**
     * Returns current refresh token value.
     *
     * @return refresh token
     */
    String getRefreshToken();

    /**
     * Updates current refresh token.
     *
     * @param refreshToken new refresh token
     */
    void setRefreshToken(String refreshToken);

    /**
     * Specifies if credentials are only valid for client credentials authorization method.
     *
     * @return true if only client credentials method is supported
     */
    boolean isClientCredentialsOnly();

    /**
     * Specifies if login and password can be used to obtain a token.
     *
     * @return true if password credentials are available
     */
    boolean hasPasswordCredentials();
}
