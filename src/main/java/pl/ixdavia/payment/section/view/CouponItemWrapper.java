/*
 * Wraps either a coupon view or a discount view so that CouponsView and CouponClickListener can
 * treat both the same way. Exactly one of the two fields is non-null, fixed by the constructor
 * used. The kind checks and the selection methods branch on which field is set.
 */
package pl.ixdavia.payment.section.view;

import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.payment.discount.ConditionalDiscount;

final class CouponItemWrapper {

    /**
     * Coupon item
     */
    private final CouponVariantView couponItem;
    /**
     * Discount item
     */
    private final BaseCouponView discountItem;

    /**
     * Initiates view objects for a coupon
     *
     * @param couponItem
     *         coupon item
     */
    CouponItemWrapper(final CouponVariantView couponItem) {
        this.couponItem = couponItem;
        this.discountItem = null;
    }

    /**
     * Initiates view objects for a discount.
     *
     * @param discountItem
     *         discount item
     */
    CouponItemWrapper(final BaseCouponView discountItem) {
        this.discountItem = discountItem;
        this.couponItem = null;
    }

    /**
     * Precondition: isCouponItem() must be true, because couponItem is null in a discount wrapper.
     */
    public final CouponVariant getCoupon() {
        return couponItem.getCoupon();
    }

    /**
     * Precondition: isDiscountItem() must be true, because discountItem is null in a coupon
     * wrapper.
     */
    public final ConditionalDiscount getDiscount() {
        return discountItem.getDiscount();
    }

    public final boolean isCouponItem() {
        return couponItem != null;
    }

    public final boolean isDiscountItem() {
        return discountItem != null;
    }

    /**
     * Reads the framework selected state of the wrapped view. It throws only if neither field is
     * set.
     */
    public final boolean isSelected() {
        if (isCouponItem()) {
            return couponItem.isSelected();
        } else if (isDiscountItem()) {
            return discountItem.isSelected();

        } else {
            throw new IllegalStateException("no item is set");
        }
    }

    /**
     * Unlike isSelected, this silently does nothing when neither item is set.
     */
    public final void setSelected(final boolean isSelected) {
        if (isCouponItem()) {
            couponItem.setSelected(isSelected);
        } else if (isDiscountItem()) {
            discountItem.setSelected(isSelected);
        }
    }
}
