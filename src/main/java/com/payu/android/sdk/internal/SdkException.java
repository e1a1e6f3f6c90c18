package com.payu.android.sdk.internal;

/**
 * An SDK error with a message: no token could be obtained or refreshed.
 */
public class SdkException extends BaseSdkException {

    public SdkException(String message) {
        initCause(null);
        this.message = message;
    }

    public SdkException(String message, Throwable cause) {
        initCause(cause);
        this.message = message;
    }

    private final String message;

    @Override
    public String getMessage() {
        return message;
    }
}
