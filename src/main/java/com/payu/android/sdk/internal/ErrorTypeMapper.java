package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorType;

import retrofit.RetrofitError;

/**
 * Maps a failed server call to the error type reported to the application: a call that got no
 * answer is a network error, any other failure a generic one.
 */
public final class ErrorTypeMapper {

    public static ErrorType toErrorType(RetrofitError error) {
        return error.getKind() == RetrofitError.Kind.NETWORK ? ErrorType.NETWORK_ERROR : ErrorType.GENERIC_ERROR;
    }
}
