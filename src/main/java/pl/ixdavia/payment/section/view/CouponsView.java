/*
 * Single-method callback that hands the implementer an Address.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.model.CouponType;
import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.payment.discount.ConditionalDiscount;
import pl.ixdavia.payment.section.callback.CouponListener;
import pl.ixdavia.payment.section.callback.DiscountListener;

public class CouponsView extends LinearLayout {

    private static final String TAG = CouponsView.class.getSimpleName();

    /**
     * Analytics sink for selection clicks; both constructors set it through setTracker.
     */
    AnalyticsManager tracker;

    /**
     * Row wrappers in on-screen order, discounts first and then coupons; the id lookups and the
     * single-row check read this list.
     */
    private List<CouponItemWrapper> couponViews;

    /**
     * Together with selectedDiscount this records the current pick; selectItem resets both, so at
     * most one is non-null afterwards.
     */
    private CouponVariant selectedCoupon;

    private ConditionalDiscount selectedDiscount;

    private CouponListener couponListener;

    private DiscountListener discountListener;

    public CouponsView(Context context) {
        super(context);
        setTracker(AnalyticsManager.getInstance());
    }

    public CouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTracker(AnalyticsManager.getInstance());
    }

    /**
     * Both constructors call this, so the list exists and the orientation is vertical before any
     * other method runs.
     */
    private void setTracker(AnalyticsManager tracker) {
        this.tracker = tracker;
        setOrientation(LinearLayout.VERTICAL);
        couponViews = new LinkedList<>();
    }

    public final void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public final void setDiscountListener(DiscountListener discountListener) {
        this.discountListener = discountListener;
    }

    /**
     * Listeners receive null here if something was selected, because clearSelection runs before
     * the rows are rebuilt. The row list is already empty at that point, so only the stored
     * selection is reset.
     */
    public final void setCoupons(List<CouponVariant> couponVariants, List<ConditionalDiscount> discounts) {
        removeAllViews();
        couponViews.clear();
        clearSelection();
        // Counts the rows actually added across both loops, so a divider goes before every row
        // except the first. For example, two discounts and one coupon give row, divider, row,
        // divider, row.
        int index = 0;

        // Padding is 2dp on the sides and bottom, with no top padding.
        final int padding = ViewCollapser.dipToPx(getContext(), 2);
        setPadding(padding, 0, padding, padding);

        for (ConditionalDiscount discount : discounts) {
            BaseCouponView view = new BaseCouponView(getContext(), discount);
            view.setSelected(false);
            CouponItemWrapper wrapper = new CouponItemWrapper(view);
            couponViews.add(wrapper);
            view.setOnClickListener(createClickListener(wrapper));
            if (index++ > 0) {
                addView(ViewCollapser.createDivider(getContext()));
            }
            addView(view);
        }
        // A skipped coupon does not advance index, so no stray divider is left behind.
        for (CouponVariant coupon : couponVariants) {
            if (coupon.getType() == CouponType.UNKNOWN) {
                // coupon types unknown to this version are skipped
                continue;
            }
            CouponVariantView couponView = new CouponVariantView(getContext(), coupon);
            couponView.setSelected(false);
            CouponItemWrapper coupomItem = new CouponItemWrapper(couponView);
            couponViews.add(coupomItem);
            couponView.setOnClickListener(createClickListener(coupomItem));
            if (index++ > 0) {
                addView(ViewCollapser.createDivider(getContext()));
            }
            addView(couponView);
        }
    }

    /**
     * A null coupon drops any selection. Otherwise the first coupon row with an equal id is
     * selected. If no row matches, nothing changes and no listener is called. The id of the
     * argument must not be null, because equals is called on it.
     */
    public final void selectCoupon(CouponVariant coupon) {
        if (coupon == null) {
            clearSelection();
            return;
        }

        for (CouponItemWrapper couponView : couponViews) {
            if (couponView.isCouponItem()) {
                CouponVariant couponVariant = couponView.getCoupon();
                if (coupon.getId().equals(couponVariant.getId())) {
                    // This forces the row to count as unselected, so selectItem turns it on rather
                    // than toggling it off. Reselecting the coupon that is already chosen
                    // therefore keeps it chosen and notifies again.
                    couponView.setSelected(false);
                    selectItem(couponView);
                    return;
                }
            }
        }
    }

    /**
     * Mirrors selectCoupon for discount rows: null clears everything, a matching id forces that
     * row on, and no match leaves the state untouched.
     */
    public final void selectDiscount(ConditionalDiscount discount) {
        if (discount == null) {
            clearSelection();
            return;
        }

        for (CouponItemWrapper couponView : couponViews) {
            if (couponView.isDiscountItem()) {
                ConditionalDiscount conditionalDiscount = couponView.getDiscount();
                if (discount.getId().equals(conditionalDiscount.getId())) {
                    couponView.setSelected(false);
                    selectItem(couponView);
                    return;
                }
            }
        }
    }

    /**
     * Acts only when the list holds exactly one row; it then forces that row selected and notifies
     * its listener. With zero rows, or two or more, it does nothing.
     */
    public final void clearSingleSelection() {
        if (couponViews.size() == 1) {
            CouponItemWrapper couponItem = couponViews.get(0);
            couponItem.setSelected(false);
            selectItem(couponItem);
        }
    }

    /**
     * A listener is notified with null only if a value was actually held, so calling this twice
     * sends no second null. All rows end up unselected either way.
     */
    private void clearSelection() {
        if (selectedCoupon != null) {
            selectedCoupon = null;
            if (couponListener != null) {
                couponListener.onCouponSelected(null);
            }
        }

        if (selectedDiscount != null) {
            selectedDiscount = null;
            if (discountListener != null) {
                discountListener.onDiscountSelected(null);
            }
        }

        for (CouponItemWrapper item : couponViews) {
            item.setSelected(false);
        }
    }

    /**
     * Toggle logic. The row's state is read before every row is cleared. A row that was on ends
     * with nothing selected, and its listener receives null because both fields were reset. A row
     * that was off becomes the only selected one.
     */
    void selectItem(CouponItemWrapper item) {
        selectedCoupon = null;
        selectedDiscount = null;
        boolean selected = item.isSelected();

        //clear selection
        for (CouponItemWrapper couponView : couponViews) {
            couponView.setSelected(false);
        }

        // The analytics click is logged only when turning a row on. Deselecting sends nothing, and
        // a row of neither kind logs NONE.
        if (!selected) {
            item.setSelected(true);
            AnalyticsEvents.ActionLabel label = AnalyticsEvents.ActionLabel.NONE;
            if (item.isCouponItem()) {
                selectedCoupon = item.getCoupon();
                label = AnalyticsEvents.ActionLabel.PAYMENT_FORM_COUPON_CLICK;
            } else if (item.isDiscountItem()) {
                selectedDiscount = item.getDiscount();
                label = AnalyticsEvents.ActionLabel.PAYMENT_FORM_DISCOUNT_CLICK;
            }
            tracker.trackClick(label);
        }

        // Only the listener matching the clicked row's kind is called. Moving from a coupon to a
        // discount drops selectedCoupon without calling couponListener.
        if (item.isCouponItem() && couponListener != null) {
            couponListener.onCouponSelected(selectedCoupon);
        } else if (item.isDiscountItem() && discountListener != null) {
            discountListener.onDiscountSelected(selectedDiscount);
        }
    }

    public final int getItemCount() {
        return couponViews.size();
    }

    /**
     * Looks for the first discount whose own model reports itself selected, not the row's view
     * state. If one is found, it is applied through selectDiscount, which also notifies
     * discountListener, and the method returns true.
     */
    public final boolean hasSelectedDiscount() {
        ConditionalDiscount selectedDiscount = null;
        for (CouponItemWrapper couponView : couponViews) {
            if (couponView.isDiscountItem() && couponView.getDiscount().isSelected()) {
                selectedDiscount = couponView.getDiscount();
                break;
            }
        }

        if (selectedDiscount != null) {
            selectDiscount(selectedDiscount);
            return true;
        }

        return false;
    }

    /**
     * Each row gets its own listener instance, bound to its own wrapper.
     */
    private View.OnClickListener createClickListener(final CouponItemWrapper item) {
        return new CouponClickListener(this, item);
    }
}
