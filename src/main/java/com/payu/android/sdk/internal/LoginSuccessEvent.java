package com.payu.android.sdk.internal;

/**
 * Signing in succeeded; merchantUser tells whether it was as the merchant's user.
 */
public final class LoginSuccessEvent {

    public final boolean merchantUser;

    public LoginSuccessEvent(boolean merchantUser) {
        this.merchantUser = merchantUser;
    }
}
