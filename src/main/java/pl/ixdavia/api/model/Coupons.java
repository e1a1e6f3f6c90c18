/*
 * Groups a Status with a list of CouponVariant entries as a serializable value. Status is read
 * from JSON string codes through Gson's SerializedName mapping, and equality and hashing cover
 * both fields.
 */
package pl.ixdavia.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Coupons implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized forms loadable for as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = 4668018802161679543L;

    private Status status;

    private List<CouponVariant> variants;

    public Status getStatus() {
        return status;
    }

    public List<CouponVariant> getVariants() {
        return variants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coupons coupons = (Coupons) o;

        if (!ModelHelper.equal(status, coupons.status)) return false;
        if (!ModelHelper.equal(variants, coupons.variants)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { status, variants });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("status", status)
                .add("variants", variants)
                .toString();
    }

    public enum Status {
        /**
         * Gson maps the JSON strings "1" through "4" to these constants in declaration order. The
         * int argument repeats the same code.
         */
        @SerializedName("1") AVAILABLE(1),
        @SerializedName("2") NOT_AVAILABLE(2),
        @SerializedName("3") DISABLED(3),
        @SerializedName("4") ERROR(4);

        Status(int name) {
            this.name = name;
        }

        /**
         * Named name but holds the int code. A field does not clash with the method Enum.name(),
         * which still returns the constant's identifier.
         */
        final int name;
    }
}
