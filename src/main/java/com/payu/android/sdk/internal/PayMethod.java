/*
 * One payment method, made of a PayMethodType and a string value written as "type" and "value",
 * with value equality.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class PayMethod {
    @SerializedName("type")
    public PayMethodType type;

    @SerializedName("value")
    private String value;

    public PayMethod(PayMethodType type, String value) {
        this.type = type;
        this.value = value;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PayMethod that = (PayMethod) o;

        // Both type and value must match, and a null matches only a null.
        return Objects.equal(type, that.type) && Objects.equal(value, that.value);

    }

    public int hashCode() {
        // Hashes the same two fields, which keeps it consistent with equals.
        return Arrays.hashCode(new Object[]{type, value});
    }

}
