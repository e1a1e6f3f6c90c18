/*
 * Status codes that a response may report in ResponseStatus.
 */
package com.payu.android.sdk.internal;

public enum StatusCode {

    SUCCESS,

    WARNING,

    DATA_NOT_FOUND,

    SERVICE_NOT_AVAILABLE,

    ERROR_INTERNAL,

    ERROR_VALUE_MISSING,

    ERROR_VALUE_INVALID,

    ERROR_SYNTAX,

    ERROR_ORDER_NOT_UNIQUE,

    ERROR_UNKNOWN_MERCHANT_POS,

    ERROR_USER_NOT_UNIQUE,

    SIGNATURE_INVALID,

    ERROR_INCONSISTENT_CURRENCIES,

    BUSINESS_ERROR,

    WARNING_CONTINUE_CVV,

    WARNING_CONTINUE_3_DS;

    /**
     * True only for SUCCESS; WARNING and both WARNING_CONTINUE values count as not successful.
     */
    public final boolean isSuccess() {
        return this == SUCCESS;
    }
}
