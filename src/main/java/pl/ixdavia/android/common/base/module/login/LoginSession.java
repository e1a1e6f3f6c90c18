/*
 * Mutable holder with defaults of logged out and credentials saved. Each setter replaces one
 * field, and SignInSession maps its remember flag onto setSaveLoginCredentials.
 */
package pl.ixdavia.android.common.base.module.login;

import pl.ixdavia.android.common.base.module.model.LoginState;

/**
 * A snapshot of the stored login: state, user, login name, refresh token and whether the login
 * credentials are kept.
 */
public class LoginSession {

    /**
     * A new session reports isLoggedIn() false until setLoginState is given LOGGED_IN.
     */
    private LoginState loginState = LoginState.LOGGED_OUT;
    private String userId;
    private String login;
    private String refreshToken;
    /**
     * Defaults to true, so credentials are kept unless setSaveLoginCredentials(false) or
     * SignInSession.setRemember(false) is called.
     */
    private boolean saveLoginCredentials = true;

    public void setLoginState(final LoginState loginState) {
        this.loginState = loginState;
    }

    public boolean isLoggedIn() {
        // Only LOGGED_IN counts; any other state, including null, gives false.
        return loginState == LoginState.LOGGED_IN;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(final String login) {
        this.login = login;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean shouldSaveCredentials() {
        return saveLoginCredentials;
    }

    public void setSaveLoginCredentials(final boolean saveLoginCredentials) {
        this.saveLoginCredentials = saveLoginCredentials;
    }
}
