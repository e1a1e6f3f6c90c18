/*
 * Discount attached to a coupon: a double value and a DiscountType. The type is read from JSON
 * string codes through Gson's SerializedName mapping, and equality, hashing and toString cover
 * both fields.
 */
package pl.ixdavia.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class CouponDiscount implements Serializable {
    private double value;

    private DiscountType type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponDiscount discount = (CouponDiscount) o;

        if (!ModelHelper.equal(value, discount.value)) return false;
        if (!ModelHelper.equal(type, discount.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { value, type });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .addDouble("value", value)
                .add("type", type)
                .toString();
    }

    public double getValue() {
        return value;
    }

    public DiscountType getType() {
        return type;
    }

    public enum DiscountType {
        /**
         * Gson maps the JSON string "1" to QUOTA and "2" to PERCENT. Incoming JSON must carry one
         * of these SerializedName strings to select a constant.
         */
        @SerializedName("1") QUOTA(1), @SerializedName("2") PERCENT(2);

        DiscountType(int value) {
            this.value = value;
        }

        /**
         * Package-private copy of the same code passed to the constructor. Nothing in this file
         * reads it.
         */
        final int value;
    }
}
