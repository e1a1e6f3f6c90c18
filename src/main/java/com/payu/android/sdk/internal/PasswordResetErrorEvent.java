package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

/**
 * A password reset was refused; USER_NOT_EXISTS when the server knows no such user.
 */
public final class PasswordResetErrorEvent extends ErrorEvent<PasswordResetErrorEvent.ErrorCode> {

    public enum ErrorCode {
        USER_NOT_EXISTS
    }

    public PasswordResetErrorEvent() {
    }

    public PasswordResetErrorEvent(ErrorCode errorCode) {
        super(errorCode);
    }
}
