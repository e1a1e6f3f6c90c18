/*
 * Refreshes the rule colors on every focus change. On focus loss, unless state has been saved, an
 * empty field clears all rules and reports an incorrect password; a non-empty field tells the
 * listener that the field lost focus.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordListener listener;
    final PasswordFieldView owner;

    PasswordFocusListener(PasswordFieldView owner, PasswordListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.owner.passwordField.enableRuleColors();
        if (!this.owner.stateSaved && !hasFocus) {
            if (this.owner.isEmpty()) {
                this.owner.clearRules();
                RegistrationTracker.reportSignUpCorrectPassword(false);
            } else if (this.listener != null) {
                this.owner.passwordField.getEditText().getText().toString();
                this.listener.onPasswordFocusLost();
            }
        }
    }
}
