/*
 * One coupon variant: id, count, discountAmount, name, CouponType, value and the ids of the
 * coupons that compose it. The fields are read-only. equals, hashCode and toString cover all seven
 * fields in the same order, with the int and double values boxed for hashing.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class CouponVariant implements Serializable {
    /**
     * A fixed serial version keeps Java-serialized instances loadable for as long as it is left
     * unchanged. Changing it makes previously serialized forms fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5038080643177671266L;

    private String id;

    private int count;

    private double discountAmount;

    private String name;

    private CouponType type;

    private double value;

    /**
     * Unlike Contest.agreements, this field has no default, so it stays null unless it is filled
     * in, and getCoupons can return null.
     */
    private List<String> couponIds;

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getName() {
        return name;
    }

    public CouponType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    /**
     * @return list of ids of coupons composing coupon variant
     */
    public List<String> getCoupons() {
        // Returns the field itself, so callers see, and can alter, the same list that equals and
        // hashCode use.
        return couponIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponVariant that = (CouponVariant) o;

        if (!ModelHelper.equal(id, that.id)) return false;
        if (!ModelHelper.equal(count, that.count)) return false;
        if (!ModelHelper.equal(discountAmount, that.discountAmount)) return false;
        if (!ModelHelper.equal(name, that.name)) return false;
        if (!ModelHelper.equal(type, that.type)) return false;
        if (!ModelHelper.equal(value, that.value)) return false;
        if (!ModelHelper.equal(couponIds, that.couponIds)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // count is boxed to Integer, and discountAmount and value to Double, before hashing. A
        // null couponIds adds 0.
        return Arrays.hashCode(new Object[] { id, count, discountAmount, name, type, value, couponIds });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .addInt("count", count)
                .addDouble("discountAmount", discountAmount)
                .add("name", name)
                .add("type", type)
                .addDouble("value", value)
                .add("couponIds", couponIds)
                .toString();
    }
}
