/*
 * A checked exception that carries an ExternalErrorType and can wrap a cause. Equality and hash
 * code depend only on the error type, so two errors of the same type compare equal whatever their
 * cause or message.
 */
package com.payu.android.sdk.payment.service.exception;

import com.google.common.base.Objects;

import java.util.Arrays;

public class ExternalRequestError extends Exception {

    private ExternalErrorType errorType;

    public ExternalRequestError(ExternalErrorType errorType) {
        this.errorType = errorType;
    }

    public ExternalRequestError(ExternalErrorType errorType, Exception e) {
        super(e);
        this.errorType = errorType;
    }

    public ExternalErrorType getErrorType() {
        return errorType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExternalRequestError that = (ExternalRequestError) o;

        return Objects.equal(errorType, that.errorType);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array so the result agrees with equals, which compares only
        // errorType; a null type is accepted.
        return Arrays.hashCode(new Object[]{errorType});
    }

    public enum ExternalErrorType {
        OAUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR
    }
}
