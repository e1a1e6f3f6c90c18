/*
 * Toggles the password field between plain text and masked password input, and tracks only the
 * change to plain text.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class PasswordVisibilityClickListener implements View.OnClickListener {
    final PasswordFieldView owner;

    PasswordVisibilityClickListener(PasswordFieldView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 1 is plain text, 129 is text with the password variation
        if (1 == this.owner.passwordField.getEditText().getInputType()) {
            this.owner.setInputType(129);
            return;
        }
        this.owner.setInputType(1);
        RegistrationTracker.reportShowPassword();
    }
}
