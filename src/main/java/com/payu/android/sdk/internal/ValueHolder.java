/*
 * Immutable wrapper around one string value, which may be null.
 */
package com.payu.android.sdk.internal;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
