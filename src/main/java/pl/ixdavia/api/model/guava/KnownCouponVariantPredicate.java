/*
 * Guava predicate that keeps coupon variants whose type is not CouponType.UNKNOWN; a null variant
 * throws NullPointerException.
 */
package pl.ixdavia.api.model.guava;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.CouponType;
import pl.ixdavia.api.model.CouponVariant;

class KnownCouponVariantPredicate implements Predicate<CouponVariant> {

    @Override
    public boolean apply(final CouponVariant couponVariant) {
        return couponVariant.getType() != CouponType.UNKNOWN;
    }
}
