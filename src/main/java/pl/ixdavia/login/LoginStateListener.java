package pl.ixdavia.login;

import pl.ixdavia.android.common.base.module.model.LoginState;

/**
 * Told when the user signs in or out.
 */
public interface LoginStateListener {

    void onLoginStateChanged(LoginState state);
}
