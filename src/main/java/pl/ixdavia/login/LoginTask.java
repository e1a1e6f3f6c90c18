/*
 * Runs one login attempt off the main thread: it tracks the click, asks the fragment's account
 * manager to log in, and on success runs the optional success action with the fragment's activity.
 * Authorization failures are turned into error dialogs according to their error code, and
 * token-provider failures get the default error dialog. The finally block always sets the login
 * button animator back to child 0.
 */
package pl.ixdavia.login;

import pl.ixdavia.api.exception.AuthErrorData;
import pl.ixdavia.api.exception.AuthorizationException;
import pl.ixdavia.api.exception.TokenProviderException;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.localization.AppConfigs;

import cz.aukro.R;

final class LoginTask implements Runnable {
    final LoginFragment fragment;
    final String login;
    final String password;
    final boolean saveLogin;

    LoginTask(LoginFragment fragment, String loginName, String password, boolean saveLogin) {
        this.fragment = fragment;
        this.login = loginName;
        this.password = password;
        this.saveLogin = saveLogin;
    }

    @Override
    public final void run() {
        try {
            AnalyticsManager.getInstance().trackClick(ActionLabel.LOGIN_BUTTON);
            // If login throws, the success action is skipped.
            this.fragment.authService.login(this.fragment.getActivity(), this.login, this.password, this.saveLogin);
            if (this.fragment.successAction != null) {
                this.fragment.successAction.onAction(this.fragment.activity);
            }
        } catch (AuthorizationException e) {
            AuthErrorData error = e.getData();
            if (error != null) {
                String errorMsg;
                DialogHelper dialogHelper;
                // captcha_required and force_password_change each format their message with the
                // website URL; any other code is shown as invalid credentials.
                if ("captcha_required".equals(error.getError())) {
                    errorMsg = String.format(this.fragment.activity.getString(R.string.captchaRequiredLoginErrorMessage), AppConfigs.getResourcesConfig().getWebsiteUrl());
                    dialogHelper = new DialogHelper(this.fragment.activity, this.fragment.handler);
                    dialogHelper.showOkDialog(this.fragment.activity.getString(R.string.error), errorMsg);
                } else if ("force_password_change".equals(error.getError())) {
                    errorMsg = String.format(this.fragment.activity.getString(R.string.passwordChangeRequiredLoginErrorMessage), AppConfigs.getResourcesConfig().getWebsiteUrl());
                    dialogHelper = new DialogHelper(this.fragment.activity, this.fragment.handler);
                    dialogHelper.showOkDialog(this.fragment.activity.getString(R.string.error), errorMsg);
                } else {
                    errorMsg = this.fragment.activity.getString(R.string.invalidCredentialsLoginErrorMessage);
                    dialogHelper = new DialogHelper(this.fragment.activity, this.fragment.handler);
                    dialogHelper.showOkDialog(this.fragment.activity.getString(R.string.error), errorMsg);
                }
            } else {
                // An authorization failure without error data falls back to the generic error
                // dialog.
                new DialogHelper(this.fragment.activity, this.fragment.handler).showDefaultError();
            }
        } catch (TokenProviderException e2) {
            new DialogHelper(this.fragment.activity, this.fragment.handler).showDefaultError();
        } finally {
            // finally also runs when an uncaught exception leaves run(), so the button leaves its
            // in-progress child 1 and returns to 0 in every case.
            this.fragment.setLoginButtonState(0);
        }
    }
}
