/*
 * Signs the user in and out and reads the stored session. Session state lives in the
 * LoginStateStore singleton, so every AccountManager instance sees the same session, while each
 * instance has its own ApiClientFactory for tokens and the API service. Login and logout both drop
 * any current token first, then update the store, and broadcast the change last through
 * LoginStateBroadcasts.
 */
package pl.ixdavia.auth;

import android.content.Context;

import pl.ixdavia.android.common.analytics.GtmEventTracker;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.api.ApiClientFactory;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.module.model.SignInSession;
import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.AccessTokenFactory;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.gcm.GcmRegistrar;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.login.LoginStateBroadcasts;

public final class AccountManager {
    private final Context appContext;
    private final LoginStateStore sessionStore;
    private final ApiClientFactory clientFactory;

    public AccountManager(Context ctx) {
        // Keeps the application context rather than the caller's, so the manager holds no
        // Activity. login still uses the context passed to it for its API calls.
        this.appContext = ctx.getApplicationContext();
        this.sessionStore = LoginStateStore.getInstance();
        this.clientFactory = new ApiClientFactory();
    }

    public final void login(Context context, String login, String password, boolean remember) {
        AccessToken accessToken = this.clientFactory.getAllegroApi(context);
        // Drops a token left from an earlier session before requesting a new one.
        if (accessToken.hasToken()) {
            accessToken.invalidateToken(accessToken.getCurrentToken().getValue());
        }

        SignInSession loginState = new SignInSession();
        loginState.setLogin(login);
        loginState.setRemember(remember);
        // The login name and remember flag are stored before the token request. If getToken
        // throws, they stay stored, but the state is never set to LOGGED_IN and no broadcast goes
        // out.
        this.sessionStore.saveLoginState(loginState);

        AccessToken oAuthService = AccessTokenFactory.create(this.clientFactory.buildApiService(context), new LoginCredentials(login,
                password, loginState));
        oAuthService.getToken();
        loginState.setLoginState(LoginState.LOGGED_IN);
        loginState.setUserId(oAuthService.getTokenValue());
        this.sessionStore.saveLoginState(loginState);
        (new GtmEventTracker(this.appContext)).trackLoginClick();
        AppConfigs.getFeaturesConfig();
        // Sent last, so listeners find the store already marked logged in.
        LoginStateBroadcasts.sendLoggedIn(this.appContext);
    }

    public final void logout() {
        TokenProvider tokenProvider = this.clientFactory.getAllegroApi(this.appContext);
        // Both the token and its value are null-checked, so logout still runs when nothing was
        // signed in.
        if (tokenProvider.getCurrentToken() != null && tokenProvider.getCurrentToken().getValue() != null) {
            tokenProvider.invalidateToken(tokenProvider.getCurrentToken().getValue());
        }

        if (this.sessionStore.shouldSaveCredentials()) {
            this.sessionStore.clearSession();
        } else {
            this.sessionStore.clearLoginState();
        }

        (new GcmRegistrar(this.appContext)).unregister(new LogoutCallback(this));
        // Sent after the store is cleared, so listeners read the cleared state.
        LoginStateBroadcasts.sendLoggedOut(this.appContext);
    }

    public final String getLogin() {
        return this.sessionStore.getLogin();
    }

    /**
     * Delegates to the shared store, so it reflects a login made through any instance.
     */
    public final boolean isLoggedIn() {
        return this.sessionStore.isLoggedIn();
    }

    public final boolean isRemembered() {
        return this.sessionStore.shouldSaveCredentials();
    }

    public final String getUserId() {
        return this.sessionStore.getUserId();
    }

    /**
     * Calls only clearLoginState, the same call logout makes when credentials are not kept. It
     * neither invalidates the token nor sends a broadcast.
     */
    public final void clearSession() {
        this.sessionStore.clearLoginState();
    }
}
