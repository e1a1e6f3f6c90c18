/*
 * Value type for a query parameter's name and value; equals accepts null in either field through
 * Objects.equal, and hashCode combines both fields, also accepting nulls.
 */
package com.payu.android.sdk.internal;

import java.util.Arrays;

public final class NameValuePair {

    String name;
    String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final NameValuePair valuePair = (NameValuePair) o;

        return com.google.common.base.Objects.equal(name, valuePair.name) && com.google.common.base.Objects.equal(value, valuePair.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, value});
    }
}
