package pl.ixdavia.helper;

import android.app.Activity;

import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.login.LoginStatusListener;
import pl.ixdavia.login.LoginStateListener;

/**
 * Takes a new login state (after the login screen answered) and passes it on to the screen when
 * it listens to login changes; the screen's menu is rebuilt for the new state.
 */
public final class LoginHandler {

    private final Activity activity;
    private LoginState state = LoginState.LOGGED_OUT;

    LoginHandler(final Activity activity) {
        this.activity = activity;
    }

    public void setLoginState(final LoginState newState) {
        state = newState;
        if (activity instanceof LoginStateListener) {
            ((LoginStateListener) activity).onLoginStateChanged(newState);
        }
        if (activity instanceof LoginStatusListener) {
            ((LoginStatusListener) activity).onLoginStatusChanged(newState);
        }
        activity.invalidateOptionsMenu();
    }

    public void setState(final LoginState newState) {
        setLoginState(newState);
    }

    public void onLoginStateChanged(final LoginState newState) {
        setLoginState(newState);
    }

    public void onLoginResult(final LoginState newState) {
        setLoginState(newState);
    }

    LoginState getState() {
        return state;
    }
}
