/*
 * Wraps a single PayMethod under the JSON key "payMethod", the form that OrderRequest's payMethods
 * field holds.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class PayMethods {

    @SerializedName("payMethod")
    public PayMethod payMethod;

    public PayMethods(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PayMethods that = (PayMethods) o;

        // Equal when the same class wraps equal PayMethod values, using PayMethod.equals; hashCode
        // uses the same field.
        return Objects.equal(payMethod, that.payMethod);

    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{payMethod});
    }

}
