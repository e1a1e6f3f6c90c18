/*
 * Maps API error strings to enum codes and falls back to UNKNOWN when nothing matches.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

/**
 * Represents api error codes.
 */
public enum ErrorCode {

    UNKNOWN("user.error.unknown"),

    USER_BLOCKED("user.error.userBlocked"),

    ACCOUNT_NOT_ACTIVE("user.error.inactive"),

    PASSWORD_RESET("user.error.status.unverified"),

    PASSWORD_INVALID("label.login.form.error.wrong.loginOrPassword"),

    INVALID_GRANT("invalid_grant"),

    INVALID_CLIENT("invalid_client"),

    UNAUTHORIZED_CLIENT("unauthorized_client");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    /**
     * Tries errorDescription first, then error, then UNKNOWN. For example, error "INVALID_GRANT"
     * with an unmatched description yields INVALID_GRANT. A null response throws
     * NullPointerException.
     */
    public static ErrorCode getFrom(ErrorResponse response) {
        return findByMessage(response.errorDescription)
                .or(findByMessage(response.error))
                .or(UNKNOWN);
    }

    /**
     * Scans all codes in order and compares without regard to case; a null message matches nothing
     * and gives absent.
     */
    private static Optional<ErrorCode> findByMessage(String message) {
        for (ErrorCode code : values()) {
            if (code.message.equalsIgnoreCase(message)) {
                return Optional.of(code);
            }
        }
        return Optional.absent();
    }

}
