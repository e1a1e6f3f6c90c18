/*
 * Turns a Retrofit failure into an ErrorCode and defaults to UNKNOWN.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.MoreObjects;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ErrorMapper {

    private static final String TAG = ErrorMapper.class.getSimpleName();

    public static ErrorCode toErrorCode(RetrofitError error) {
        ErrorCode result = ErrorCode.UNKNOWN;
        Response response = error.getResponse();
        // When there is no HTTP response, as on a network failure, there is no body to read.
        if (response == null) {
            return result;
        }
        try {
            ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
            return MoreObjects.firstNonNull(ErrorCode.getFrom(errorResponse), ErrorCode.UNKNOWN);
        } catch (RuntimeException unknownError) {
            return result;
        }
    }

}
