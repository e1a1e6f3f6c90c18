/*
 * Handles the login button: checks that login and password are non-empty, showing an error dialog
 * for the first one that is empty, and otherwise starts a LoginTask on a new thread.
 */
package pl.ixdavia.login;

import android.view.View;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;

final class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String username = this.fragment.loginField.getText().toString();
        String pass;
        if (username.length() <= 0) {
            new DialogHelper(this.fragment.activity).showDialogByResources(R.string.error, R.string.enterLogin);
        } else {
            // The password is only read once the login has passed its check, so an empty login
            // reports only that error.
            pass = this.fragment.passwordField.getText().toString();
            if (pass.length() <= 0) {
                new DialogHelper(this.fragment.activity).showDialogByResources(R.string.error, R.string.enterPassword);
            } else {
                Runnable loginTask = new LoginTask(this.fragment, username, pass, this.fragment.saveCredentialsBox.isChecked());
                // Index 1 switches the button animator to its in-progress child; LoginTask sets it
                // back to 0 when it finishes.
                this.fragment.setLoginButtonState(1);
                new Thread(loginTask).start();
            }
        }
    }
}
