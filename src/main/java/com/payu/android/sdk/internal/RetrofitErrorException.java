/*
 * ErrorEventException that also carries the RetrofitError behind the failure. Equality and the
 * hash cover both the event and that error.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.payu.android.sdk.payment.event.ErrorEvent;

import java.util.Arrays;

import retrofit.RetrofitError;

public final class RetrofitErrorException extends ErrorEventException {
    public RetrofitError retrofitError;

    public RetrofitErrorException(RetrofitError retrofitError, ErrorEvent<?> errorEvent) {
        super(errorEvent);
        this.retrofitError = retrofitError;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            // super.equals checks the class and compares the events. The RetrofitError is
            // compared, null-safely, only when those match.
            if (super.equals(o)) {
                RetrofitErrorException that = (RetrofitErrorException) o;
                result = Objects.equal(that.retrofitError, retrofitError);
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Mixing the parent's hash with retrofitError keeps hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{super.hashCode(), retrofitError});
    }
}
