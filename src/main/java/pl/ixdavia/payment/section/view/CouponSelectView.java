/*
 * Header row of the coupon section that shows the current choice: a selected coupon, a selected
 * discount, or a "select coupon" placeholder when given null. It reuses the BaseCouponView layout
 * in a horizontal arrangement. expand and collapse switch its background and marker icon between
 * the open and closed look. It starts expanded.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import cz.aukro.R;

import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.payment.PaymentFormUtils;
import pl.ixdavia.payment.discount.ConditionalDiscount;

public final class CouponSelectView extends BaseCouponView {

    private boolean expanded;

    public CouponSelectView(Context context) {
        super(context);

        // The marker is made visible here to act as the expand or collapse indicator. Calling the
        // inherited setSelected(false) would hide it again.
        setOrientation(LinearLayout.HORIZONTAL);
        nameView.setText(R.string.selectCoupon);
        nameView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Subhead);
        markerIcon.setVisibility(VISIBLE);

        expand();

        // One LayoutParams object is shared by both layouts, so both get the same 75dp width and
        // 9dp left margin, and changing it later affects both.
        final LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = ViewCollapser.dipToPx(getContext(), 75);
        params.leftMargin = ViewCollapser.dipToPx(getContext(), 9);
        imageLayout.setLayoutParams(params);
        valueLayout.setLayoutParams(params);
    }

    public final void expand() {
        expanded = true;
        setBackgroundResource(R.drawable.seller_section_top_bg);
        markerIcon.setImageResource(R.drawable.ic_action_expanded_item);
    }

    public final void collapse() {
        expanded = false;
        setBackgroundResource(R.drawable.ui_section_background);
        markerIcon.setImageResource(R.drawable.ui_ic_action_next_item);
    }

    /**
     * A null coupon restores the placeholder through clear(). Otherwise the value area replaces
     * the image area.
     */
    public final void setCoupon(CouponVariant coupon) {
        if (coupon == null) {
            clear();
        } else {
            // Casting to int truncates the value, so 49.9 shows as "49".
            final String value = String.valueOf((int) coupon.getValue());
            final String currency =
                    PaymentFormUtils.getCouponUnit(getContext(), coupon.getType());

            currencyView.setVisibility(VISIBLE);
            currencyView.setText(currency);
            descriptionView.setVisibility(GONE);
            // Resets the size to the non-TEXT value, because a previous setDiscount with a TEXT
            // description may have left it at 13sp.
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            valueView.setText(value);
            nameView.setText(coupon.getName());
            valueLayout.setVisibility(VISIBLE);
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Shares bindDiscount with BaseCouponView, so the TEXT and non-TEXT handling matches the list
     * entries. A null discount falls back to the placeholder.
     */
    public final void setDiscount(ConditionalDiscount discount) {
        if (discount == null) {
            clear();
        } else {
            super.bindDiscount(getContext(), discount);
            valueLayout.setVisibility(VISIBLE);
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Leaves the value views' contents in place and only hides their container. A later setCoupon
     * or setDiscount shows them again.
     */
    private void clear() {
        nameView.setText(R.string.selectCoupon);
        valueLayout.setVisibility(GONE);
        descriptionView.setVisibility(GONE);
        imageLayout.setVisibility(VISIBLE);
    }

}
