package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

/**
 * Signing in failed; the server's reason, when known, is the business error.
 */
public final class LoginFailedEvent extends ErrorEvent<ErrorCode> {

    public LoginFailedEvent() {
    }

    public LoginFailedEvent(ErrorCode errorCode) {
        super(errorCode);
    }
}
