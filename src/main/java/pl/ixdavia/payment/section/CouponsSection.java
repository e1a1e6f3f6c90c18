/*
 * Manages a collapsible checkout section where the buyer picks at most one coupon variant or one
 * conditional discount. Data enters through setCouponsAndDiscounts and setDiscountContext, and
 * both call refresh. refresh recounts the options, chooses the header layout, clears any selection
 * and fills the CouponsView again. Picks made in that view come back through onCouponSelected or
 * onDiscountSelected, which keep the two selections exclusive, update the header and pass the pick
 * to the outer listeners. saveState and restoreState carry the data and the selection through a
 * Bundle under matching keys.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.google.common.collect.FluentIterable;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.api.model.Coupons;
import pl.ixdavia.api.model.guava.Predicates;
import pl.ixdavia.payment.PaymentFormUtils;
import pl.ixdavia.payment.discount.ConditionalDiscount;
import pl.ixdavia.payment.discount.DiscountList;
import pl.ixdavia.payment.discount.PaymentContext;
import pl.ixdavia.payment.section.callback.CouponListener;
import pl.ixdavia.payment.section.callback.DiscountListener;
import pl.ixdavia.payment.section.view.CouponSelectView;
import pl.ixdavia.payment.section.view.CouponsView;

/**
 * Serves as both listeners for its own CouponsView, so it records each pick before passing it
 * outward.
 */
public final class CouponsSection extends SectionWithHeader implements CouponListener, DiscountListener {

    private final CouponsView couponsView;
    private final View separatorView;
    private final DiscountListener discountListener;
    private final CouponListener couponListener;

    /**
     * Clicking this header toggles the list, and its visibility also decides whether collapse()
     * has any effect.
     */
    private CouponSelectView couponHeader;

    private Coupons coupons;
    private DiscountList discounts;
    /**
     * At most one of selectedCoupon and selectedDiscount is non-null, because each selection
     * handler nulls the other.
     */
    private CouponVariant selectedCoupon;
    private ConditionalDiscount selectedDiscount;

    /**
     * Starts null until setDiscountContext or restoreState sets it, and is passed to the discount
     * list for counting and filtering.
     */
    private PaymentContext discountContext;

    public CouponsSection(Activity activity, CouponListener couponListener, DiscountListener discountListener) {
        this(activity, couponListener, discountListener, null);
    }

    private CouponsSection(Activity activity, CouponListener couponListener,
                           DiscountListener discountListener, AnalyticsManager analytics) {
        super(activity);

        this.couponListener = couponListener;
        this.discountListener = discountListener;

        couponsView = new CouponsView(activity);
        couponsView.setCouponListener(this);
        couponsView.setDiscountListener(this);


        setExtraView(createHeader(R.string.couponsSection));
        couponHeader = new CouponSelectView(getContext());
        couponHeader.setOnClickListener(new ExpandClickListener(this));

        addViewToSection(couponHeader);
        separatorView = ViewCollapser.createDivider(getContext());
        addViewToSection(separatorView);
        addViewToSection(couponsView);

        // The header has not been hidden at this point, so collapse hides the list and the divider
        // and the section starts closed.
        collapse();
        getSectionView().setBackgroundResource(0);
        getSectionView().initLayout();
    }

    public String getSelectedDiscountId() {
        return selectedDiscount != null ? selectedDiscount.getId() : null;
    }

    public String getSelectedDiscountType() {
        return selectedDiscount != null ? selectedDiscount.getType() : null;
    }

    /**
     * Recomputes the amount against the given context on every call, and returns 0 when no
     * discount is selected.
     */
    public double getSelectedDiscountAmount(PaymentContext paymentContext) {
        return selectedDiscount != null ? selectedDiscount.calculate(paymentContext).getTotal() : 0D;
    }

    public void setDiscountContext(PaymentContext discountContext) {
        this.discountContext = discountContext;
        refresh();
    }

    /**
     * Hiding also drops the selection, which sends null to both outer listeners.
     */
    public void hide() {
        setVisibility(GONE);
        clearSelection();
    }

    public void show() {
        setVisibility(VISIBLE);
        final int itemCount = couponsView.getItemCount();
        // The view resets its single selection only when it holds exactly one item and no discount
        // is selected.
        if (!couponsView.hasSelectedDiscount() && itemCount == 1) {
            couponsView.clearSingleSelection();
        }
    }

    public void setCouponsAndDiscounts(Coupons coupons, DiscountList discountList) {
        this.coupons = coupons;
        this.discounts = discountList;
        refresh();
    }

    /**
     * Hides the section only when there are no valid coupons and a discount list is present with
     * zero discounts for the current context; a null discount list falls through to the else
     * branch. That branch does not set the section VISIBLE itself; show() does that.
     */
    private void refresh() {
        final Coupons coups = this.coupons;
        final DiscountList discs = this.discounts;
        if (!PaymentFormUtils.hasValidCoupons(coups) && discs != null && discs.countDiscounts(discountContext) == 0) {
            setVisibility(GONE);
        }
        else {
            // Example: two known coupon variants and one discount give a total of 3, so the header
            // is shown. One coupon and no discounts give 1, so the header is hidden and the list
            // is forced open.
            final int knownCouponCount =
                    coups == null ? 0 : FluentIterable.from(coups.getVariants()).filter(Predicates.knownCouponVariant()).size();
            final int knownDiscountsCount = discs == null ? 0 : discs.countDiscounts(discountContext);

            // With a single option there is nothing to choose, so the list is shown without the toggle header
            if (knownCouponCount + knownDiscountsCount <= 1) {
                couponHeader.setVisibility(GONE);
                couponsView.setBackgroundResource(R.drawable.ui_section_background);
                // Runs after the header is hidden, so later collapse() calls do nothing and the
                // single option stays visible.
                expand();
            } else {
                couponHeader.setVisibility(VISIBLE);
                separatorView.setVisibility(VISIBLE);
                couponsView.setBackgroundResource(R.drawable.seller_section_bottom_bg);
            }

            // The earlier selection is dropped because the option list is about to be replaced.
            clearSelection();
            final List<CouponVariant> availableCoupons = coupons != null ? coupons.getVariants() : new ArrayList<CouponVariant>();
            final List<ConditionalDiscount> availableDiscounts = discounts != null ? discounts.getApplicableDiscounts(discountContext) : new ArrayList<ConditionalDiscount>();
            couponsView.setCoupons(availableCoupons, availableDiscounts);
        }
    }

    /**
     * Both handlers run, so each outer listener receives null, and after the second call both
     * fields are null.
     */
    private void clearSelection() {
        onCouponSelected(null);
        onDiscountSelected(null);
    }

    @Override
    public void onCouponSelected(final CouponVariant coupon) {
        selectedDiscount = null;
        selectedCoupon = coupon;
        couponHeader.setCoupon(coupon);
        // The section collapses only when a listener is attached, and even then only while the
        // header is visible.
        if (couponListener != null) {
            couponListener.onCouponSelected(coupon);
            collapse();
        }
    }

    @Override
    public void onDiscountSelected(ConditionalDiscount item) {
        selectedCoupon = null;
        selectedDiscount = item;
        couponHeader.setDiscount(item);
        if (discountListener != null) {
            discountListener.onDiscountSelected(item);
            collapse();
        }
    }

    /**
     * Returns the first coupon code of the selected variant, or null when no variant is selected
     * or the variant holds no codes.
     */
    public String getSelectedCouponId() {
        return selectedCoupon != null && !selectedCoupon.getCoupons().isEmpty() ?
                selectedCoupon.getCoupons().get(0) : null;
    }

    public double getSelectedCouponDiscount() {
        return selectedCoupon != null ? selectedCoupon.getDiscountAmount() : 0;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean hasSelection() {
        return selectedCoupon != null || selectedDiscount != null;
    }

    /**
     * The expanded state is read from the list's visibility and is not stored separately.
     */
    public boolean isExpanded() {
        return couponsView.getVisibility() == VISIBLE;
    }

    public void expand() {
        couponsView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        couponHeader.expand();
    }

    public void collapse() {
        // Only collapsible while the toggle header is shown
        if (couponHeader.getVisibility() != View.GONE) {
            couponsView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
            couponHeader.collapse();
        }
    }

    /**
     * The keys written here must match the ones read in restoreState and restoreSelection.
     */
    @Override
    public void saveState(Bundle savedState) {
        super.saveState(savedState);
        savedState.putBoolean("expanded", isExpanded());
        savedState.putSerializable("selectedCoupon", selectedCoupon);
        savedState.putSerializable("selectedDiscount", selectedDiscount);
        savedState.putSerializable("coupons", coupons);
        savedState.putSerializable("discounts", discounts);
        savedState.putSerializable("discountContext", discountContext);
    }


    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        coupons = (Coupons) savedState.getSerializable("coupons");
        discounts = (DiscountList) savedState.getSerializable("discounts");
        discountContext = (PaymentContext) savedState.getSerializable("discountContext");
        // refresh clears the selection, so the saved selection has to be applied after it and not
        // before.
        refresh();
        restoreSelection(savedState);
    }

    /**
     * A saved coupon takes precedence over a saved discount. The fields are set directly instead
     * of through the selection handlers, so this method does not notify the outer listeners
     * itself. The saved expanded flag then picks expand or collapse, and collapse still does
     * nothing while the header is hidden.
     */
    public void restoreSelection(Bundle savedState) {
        final CouponVariant coupon = (CouponVariant) savedState.getSerializable("selectedCoupon");
        final ConditionalDiscount discount = (ConditionalDiscount) savedState.getSerializable("selectedDiscount");

        if (coupon != null) {
            couponsView.selectCoupon(coupon);
            selectedCoupon = coupon;
        } else if (discount != null) {
            couponsView.selectDiscount(discount);
            selectedDiscount = discount;
        }

        if (savedState.getBoolean("expanded", false)) {
            expand();
        } else {
            collapse();
        }
    }
}
