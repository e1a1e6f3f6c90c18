/*
 * Renders one coupon variant in the shared coupon item layout. The constructor fills the name, the
 * unit label from PaymentFormUtils, the truncated integer value and an optional "one of" count
 * line. Selection styling and click routing mirror BaseCouponView, applied to the inflated root.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.payment.PaymentFormUtils;

public final class CouponVariantView extends LinearLayout {

	private CouponVariant coupon;
	private View rootView;
	private TextView descriptionView;
	private View markerView;

	public CouponVariantView(Context context, CouponVariant coupon) {
		super(context);

		this.coupon = coupon;
		inflate(context, R.layout.payment_coupons_item_view, this);
		rootView = findViewById(R.id.couponsItemRoot);
		TextView valueView = (TextView) findViewById(R.id.couponsItemValue);
		markerView = findViewById(R.id.couponsItemMarker);
		descriptionView = (TextView) findViewById(R.id.couponsItemDescription);
		((TextView) findViewById(R.id.couponsItemName)).setText(coupon
				.getName());
		final String currency = PaymentFormUtils.getCouponUnit(context,
				coupon.getType());
		((TextView) findViewById(R.id.couponsItemCurrency)).setText(currency);
		// The (int) cast truncates the value, so 20.75 shows as "20".
		valueView.setText(String.valueOf((int) coupon.getValue()));

		int count = coupon.getCount();
		// The count line appears for any count other than 0 or 1, including negatives. For
		// example, a count of 3 formats R.string.oneOf with 3.
		if (count != 0 && count != 1) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(String.format(
					getResources().getString(R.string.oneOf), count));
		} else {
			descriptionView.setVisibility(View.GONE);
		}
	}

	public final CouponVariant getCoupon() {
		return coupon;
	}

	@Override
	public final void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
		if (isSelected) {
			rootView
					.setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
			markerView.setVisibility(View.VISIBLE);
		} else {
			rootView.setBackgroundResource(R.drawable.ls_categories_tree_item);
			markerView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void setOnClickListener(OnClickListener listener) {
		rootView.setOnClickListener(listener);
	}

}
