/*
 * Renders one coupon or discount entry from the shared item layout: the two-argument constructor
 * inflates and finds the child views, then bindDiscount fills them from a ConditionalDiscount. The
 * child view fields are protected so that subclasses such as CouponSelectView can rebind the same
 * views for coupons and discounts. Selection is shown by swapping the root background and showing
 * or hiding the marker icon. Click listeners go to the inner root view, not to this LinearLayout.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.DiscountDescriptionType;
import pl.ixdavia.payment.discount.ConditionalDiscount;

public class BaseCouponView extends LinearLayout {

	protected TextView nameView;
	protected TextView currencyView;
	protected View imageLayout;
	protected View rootView;
    protected TextView valueView;
    protected View valueLayout;
    protected ImageView markerIcon;
    protected TextView descriptionView;
    protected ConditionalDiscount discount;

	/**
	 * Delegates to the one-argument constructor first, so every child view field is set before
	 * bindDiscount reads them.
	 */
	public BaseCouponView(Context context, ConditionalDiscount discount) {
		this(context);
		bindDiscount(context, discount);
	}

	public BaseCouponView(Context context) {
		super(context);
		// Inflates with this as the parent, so the layout's views become children of this
		// LinearLayout and findViewById below can reach them.
		inflate(context, R.layout.payment_coupons_item_view, this);

		rootView = findViewById(R.id.couponsItemRoot);
        markerIcon = (ImageView) findViewById(R.id.couponsItemMarker);
		valueView = (TextView) findViewById(R.id.couponsItemValue);
		nameView = (TextView) findViewById(R.id.couponsItemName);
		descriptionView = (TextView) findViewById(R.id.couponsItemDescription);
		currencyView = (TextView) findViewById(R.id.couponsItemCurrency);
		imageLayout = findViewById(R.id.couponsItemImageLayout);
        valueLayout = findViewById(R.id.couponsItemValueLayout);
	}

    /**
     * Precondition: the discount, its description and the caption must not be null, since each is
     * dereferenced. A TEXT description shows the additional info in a narrow 13sp value. Any other
     * type shows the currency in a 38sp value.
     */
    protected final void bindDiscount(Context context, ConditionalDiscount discount) {
        this.discount = discount;

        if (DiscountDescriptionType.TEXT.equals(discount.getDiscountDescription()
                                                        .getDiscountDescriptionType())) {
            currencyView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(discount.getDiscountDescription().getAdditionalInfo());
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Fixes the value width from 68sp so that short caption text lines up. This width is
            // not reset in the else branch, so a later rebind keeps it.
            valueView.setWidth(ViewCollapser.spToPx(context,68));
        } else {
            currencyView.setVisibility(View.VISIBLE);
            CharSequence text = currencyView.getText();
            // Upper-cases the currency text already in the layout, in the default locale. A null
            // text is passed through unchanged.
            currencyView.setText(text != null ? text.toString().toUpperCase() : text);
            descriptionView.setVisibility(View.GONE);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
        }

        this.valueView.setText(discount.getDiscountDescription().getCaption().toUpperCase());
        this.nameView.setText(discount.getDiscountDescription().getDescription());
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);

        if (isSelected) {
            rootView.setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
            markerIcon.setVisibility(VISIBLE);
        } else {
            rootView.setBackgroundResource(R.drawable.ls_categories_tree_item);
            markerIcon.setVisibility(GONE);
        }
    }

    public final ConditionalDiscount getDiscount() {
		return discount;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		rootView.setOnClickListener(listener);
	}
}
