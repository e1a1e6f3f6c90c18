package com.payu.android.sdk.internal;

/**
 * A password reset was sent for the given email.
 */
public final class PasswordResetSuccessEvent {

    public final String email;

    public PasswordResetSuccessEvent(String email) {
        this.email = email;
    }
}
