/*
 * On focus loss, an empty email field is reported as incorrect and shows the empty-email error;
 * otherwise an explicit verification of the current text starts. Gaining focus does nothing.
 */
package com.dordarex.android.registration.ui;

import android.view.View;

import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.tracking.RegistrationTracker;

final class EmailFocusListener implements View.OnFocusChangeListener {
    final EmailFieldView emailField;

    EmailFocusListener(EmailFieldView emailField) {
        this.emailField = emailField;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (this.emailField.isEmpty()) {
                RegistrationTracker.reportSignUpCorrectEmail(false);
                this.emailField.setError(v.getContext().getString(ResourceStrings.emptyEmailError));
                // Returning here keeps an empty value from being sent to the verifier.
                return;
            }
            this.emailField.validateEmail(this.emailField.emailLayout.getEditText().getText().toString());
        }
    }
}
