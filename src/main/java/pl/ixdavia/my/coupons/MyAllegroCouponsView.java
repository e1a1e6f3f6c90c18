/*
 * LinearLayout that renders coupons as inflated rows, one per coupon, each showing the name, a
 * whole-number discount, its unit and the formatted end date. setCoupons copies the incoming list
 * and rebuilds all rows. Each row gets its own click listener, which reports its coupon to the
 * CouponClickListener set on this view. A click on the container itself is only tracked.
 */
package pl.ixdavia.my.coupons;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.api.model.Coupon;
import pl.ixdavia.api.model.CouponDiscount.DiscountType;

public class MyAllegroCouponsView extends LinearLayout {

	private LayoutInflater inflater;

	private String currencyLabel;

	private List<Coupon> coupons;

	CouponClickListener listener;

	public MyAllegroCouponsView(final Context context) {
		super(context);
		init(context);
	}

	public MyAllegroCouponsView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(11)
	public MyAllegroCouponsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public final void setListener(final CouponClickListener listener) {
		this.listener = listener;
	}

	public final void setCoupons(final List<Coupon> incomingCoupons) {

		if (incomingCoupons != null) {
			// A null list is treated as empty, and the old rows are always removed, so passing
			// null clears the view.
			coupons = new ArrayList<Coupon>(incomingCoupons);
		} else {
			coupons = new ArrayList<Coupon>();
		}

		this.removeAllViews();

		if (incomingCoupons != null && !incomingCoupons.isEmpty()) {
			addCouponRows(incomingCoupons);
		}
	}

	private void addCouponRows(final List<Coupon> incomingCoupons) {
		for (final Coupon coupon : incomingCoupons) {
			final View couponRow = inflater.inflate(R.layout.coupon_row, null);
			final TextView textDiscountValue = (TextView) couponRow.findViewById(R.id.textDiscountValue);
			final TextView textCurrency = (TextView) couponRow.findViewById(R.id.textCurrency);
			final TextView textCouponName = (TextView) couponRow.findViewById(R.id.textCouponName);
			final TextView textCouponDate = (TextView) couponRow.findViewById(R.id.textCouponDate);
			textCouponName.setText(coupon.getName());
			// The discount is cast to int, which drops any fraction: a value of 12.75 shows as 12.
			textDiscountValue.setText(Integer.toString((int) coupon.getDiscount().getValue()));
			// QUOTA uses the upper-cased currency label and PERCENT a percent sign. Any other type
			// leaves the currency text as inflated.
			if (coupon.getDiscount().getType() == DiscountType.QUOTA) {
				textCurrency.setText(currencyLabel);
			} else if (coupon.getDiscount().getType() == DiscountType.PERCENT) {
				textCurrency.setText("%");
			}
			textCouponDate.setText(new DateFormatter().formatIsoDateTime(coupon.getActiveTo()));
			
			couponRow.setOnClickListener(new CouponRowClickListener(this, coupon));
			addView(couponRow);
		}
	}

	private void init(final Context context) {
		this.inflater = LayoutInflater.from(context);
		// The label is read and upper-cased once here, then reused for every row.
		currencyLabel = context.getResources().getString(R.string.couponCurrency).toUpperCase();
		setOnClickListener(new CouponsViewClickListener(this));
	}

}
