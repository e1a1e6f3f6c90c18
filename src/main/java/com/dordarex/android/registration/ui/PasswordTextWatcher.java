/*
 * Forwards each edit of the password to the PasswordListener, passing null for an empty field.
 */
package com.dordarex.android.registration.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final PasswordListener listener;
    final PasswordFieldView owner;

    PasswordTextWatcher(PasswordFieldView owner, PasswordListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Nothing is sent while the owner's updatingText flag is set, which covers input type
        // switches and the time between saving state and onResume.
        if (this.listener != null && !this.owner.updatingText) {
            if (!TextUtils.isEmpty(s)) {
                this.listener.onPasswordChanged(s.toString());
            } else {
                this.listener.onPasswordChanged(null);
            }
        }
    }
}
