/*
 * Checked exception that carries an ErrorEvent and is compared and hashed by that event alone.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.payu.android.sdk.payment.event.ErrorEvent;

import java.util.Arrays;

public class ErrorEventException extends BaseSdkException {
    /**
     * May be null. RequestErrorHandler then publishes nothing.
     */
    public ErrorEvent<?> errorEvent;

    public ErrorEventException(ErrorEvent<?> errorEvent) {
        this.errorEvent = errorEvent;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ErrorEventException that = (ErrorEventException) o;
            // Objects.equal is null-safe, so two exceptions that both have null events are equal.
            result = Objects.equal(errorEvent, that.errorEvent);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[]{errorEvent});
    }
}
