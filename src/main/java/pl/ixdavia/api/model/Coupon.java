/*
 * Read-only coupon record: id, name, description, a validity flag, a nested CouponDiscount, and
 * activeTo kept as a raw String. Equality and hashing cascade into CouponDiscount's own equals and
 * hashCode through the discount field.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Coupon implements Serializable {
    private String id;

    private String name;

    private String description;

    private boolean valid;

    private CouponDiscount discount;

    /**
     * Kept as an unparsed String, so this class checks no format, and equality is a plain string
     * match.
     */
    private String activeTo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns false when the field was never assigned, because boolean fields start false.
     */
    public boolean isValid() {
        return valid;
    }

    public CouponDiscount getDiscount() {
        return discount;
    }

    public String getActiveTo() {
        return activeTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coupon coupon = (Coupon) o;

        if (!ModelHelper.equal(id, coupon.id)) return false;
        if (!ModelHelper.equal(name, coupon.name)) return false;
        if (!ModelHelper.equal(description, coupon.description)) return false;
        if (!ModelHelper.equal(valid, coupon.valid)) return false;
        if (!ModelHelper.equal(discount, coupon.discount)) return false;
        if (!ModelHelper.equal(activeTo, coupon.activeTo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // valid is boxed to Boolean. discount contributes CouponDiscount.hashCode, or 0 when it is
        // null.
        return Arrays.hashCode(new Object[] { id, name, description, valid, discount, activeTo });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("description", description)
                .addBoolean("valid", valid)
                .add("discount", discount)
                .add("activeTo", activeTo)
                .toString();
    }
}
