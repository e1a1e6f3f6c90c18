/*
 * Checks a password against every PasswordRule and tells the PasswordFieldView which rules hold:
 * addRule for each rule the password meets and removeRule for each rule it fails. With no listener
 * set, validation has no visible effect.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;

import com.dordarex.android.registration.ui.PasswordFieldView;

public final class ValidationDispatcher {

    private PasswordFieldView listener;

    public final void validate(@NonNull String password) {
        if(password != null) {
            for(PasswordRule rule : PasswordRule.values()) {
                if(rule.matches(password)) {
                    if(listener != null) {
                        listener.addRule(rule);
                    }
                } else {
                    reportError(rule);
                }
            }

        } else {
            for(PasswordRule rule : PasswordRule.values()) {
                reportError(rule);
            }
        }
    }

    private void reportError(PasswordRule rule) {
        if(listener != null) {
            listener.removeRule(rule);
        }
    }

    public final void setListener(PasswordFieldView listener) {
        this.listener = listener;
    }
}
