package com.payu.android.sdk.internal;

/**
 * Yes / no choice, created from a <code>boolean</code> with {@link #fromBoolean(boolean)}.
 */

public enum YesNo {

    YES,

    NO;

    /**
     * true maps to YES, false to NO.
     */
    public static YesNo fromBoolean(boolean value) {
        return value ? YES : NO;
    }
}
