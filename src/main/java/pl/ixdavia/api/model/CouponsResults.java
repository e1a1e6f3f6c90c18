/*
 * Wraps a list of Coupon objects, with equality and hashing that depend only on that list. Unlike
 * Coupon, it does not implement Serializable.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class CouponsResults {
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponsResults that = (CouponsResults) o;

        // Returns the comparison result directly because coupons is the only field.
        return ModelHelper.equal(coupons, that.coupons);

    }

    @Override
    public int hashCode() {
        // For a one-element array, Arrays.hashCode yields 31 plus the list's hash, or exactly 31
        // when coupons is null.
        return Arrays.hashCode(new Object[] { coupons });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("coupons", coupons)
                .toString();
    }
}
