package pl.ixdavia.login;

import android.os.Handler;

/**
 * Host of a login form: where results go, whether to log in on its own, its UI handler and what
 * runs after a successful login.
 */
public interface LoginListener {

    LoginResultListener getLoginListener();

    boolean isAutoLoginDisabled();

    Handler getHandler();

    LoginSuccessCallback getSuccessRunnable();
}
