/*
 * Answers the API's UserCredentials queries from LoginStateStore: login and refresh token are read
 * from it, a new refresh token is written back through it, and no password is ever held.
 */
package pl.ixdavia.android.common.base;

import pl.ixdavia.android.common.base.module.login.LoginSession;
import pl.ixdavia.api.UserCredentials;

public final class CredentialsStore implements UserCredentials {

    /**
     * Resolved when the object is built, so LoginStateStore.init must have run first or
     * construction throws IllegalStateException.
     */
    LoginStateStore loginStateStore = LoginStateStore.getInstance();

    @Override
    public final String getLogin() {
        return loginStateStore.getLogin();
    }

    @Override
    public final String getPassword() {
        return null;
    }

    @Override
    public final String getRefreshToken() {
        return loginStateStore.getRefreshToken();
    }

    @Override
    public final void setRefreshToken(String refreshToken) {
        // Reads all five stored values and writes them all back, so only the token changes.
        LoginSession loginState = loginStateStore.getLoginState();
        loginState.setRefreshToken(refreshToken);
        loginStateStore.saveLoginState(loginState);
    }

    @Override
    public final boolean hasPasswordCredentials() {
        return false;
    }

    @Override
    public final boolean isClientCredentialsOnly() {
        // Without a stored logged-in flag only client credentials are reported.
        return !LoginStateStore.getInstance().isLoggedIn();
    }
}
