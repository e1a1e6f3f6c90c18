package com.payu.android.sdk.payment.service.exception;

/**
 * Error categories for ExternalRequestError. Errors with the same category are equal.
 */
public enum ExternalRequestError$ExternalErrorType {
    OAUTH_ERROR,
    NETWORK_ERROR,
    SERVER_ERROR
}
