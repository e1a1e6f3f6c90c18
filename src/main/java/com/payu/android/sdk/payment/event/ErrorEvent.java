/*
 * Error event that carries an error type and, for business errors, an arbitrary payload. The
 * no-argument constructor yields GENERIC_ERROR, and the Object constructor yields BUSINESS_ERROR
 * with the payload. Equality and hashing both use exactly the type and the payload.
 */
package com.payu.android.sdk.payment.event;

import com.google.common.base.Objects;

import java.util.Arrays;

public class ErrorEvent<T> {

    private ErrorType type;

    private Object businessError;

    public ErrorEvent() {
        this(ErrorType.GENERIC_ERROR);
    }

    public ErrorEvent(ErrorType type) {
        this.type = type;
    }

    /**
     * Overload resolution picks this constructor for any argument not statically typed as
     * ErrorType, so an ErrorType held in an Object variable becomes a business payload.
     */
    public ErrorEvent(Object businessError) {
        this(ErrorType.BUSINESS_ERROR);
        this.businessError = businessError;
    }

    public Object getBusinessError() {
        return businessError;
    }

    public ErrorType getType() {
        return type;
    }

    public void setErrorType(ErrorType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance, even when both fields match.
        if (o == null || getClass() != o.getClass()) return false;
        ErrorEvent<?> that = (ErrorEvent<?>) o;
        return Objects.equal(this.type, that.type) &&
                Objects.equal(this.businessError, that.businessError);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{type, businessError});
    }
}
