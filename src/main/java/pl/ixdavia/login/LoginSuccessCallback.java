package pl.ixdavia.login;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;

/**
 * What a login screen keeps to run after a successful login; it travels in an intent extra and
 * runs as the login form's success action.
 */
public abstract class LoginSuccessCallback extends ButtonCallback {
}
