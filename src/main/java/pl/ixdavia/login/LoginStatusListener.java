package pl.ixdavia.login;

import pl.ixdavia.android.common.base.module.model.LoginState;

/**
 * Told when the user's login status changes.
 */
public interface LoginStatusListener {

    void onLoginStatusChanged(LoginState loginStatus);
}
