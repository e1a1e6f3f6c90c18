/*
 * Text watcher that clears the email error after every edit and hands the new text to
 * EmailFieldView.onEmailChanged. It passes null when the field is empty, so a pending verification
 * is cancelled rather than restarted.
 */
package com.dordarex.android.registration.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher {
    final EmailFieldView emailField;

    EmailTextWatcher(EmailFieldView emailField) {
        this.emailField = emailField;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.emailField.clearError();
        if (!TextUtils.isEmpty(s)) {
            this.emailField.onEmailChanged(s.toString());
        } else {
            this.emailField.onEmailChanged(null);
        }
    }
}
