package pl.ixdavia.login;

import pl.ixdavia.android.common.base.module.model.LoginState;

/**
 * Told how a login attempt ended.
 */
public interface LoginResultListener {

    void onLoginResult(LoginState loginState);
}
