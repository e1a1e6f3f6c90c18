/*
 * Section row for the chosen shipment method. It shows a label built from the name and cost. For
 * on-site pickup it also shows the pickup point's address in an extra text view that init adds
 * under the value.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.api.model.PickupPointDetails;
import pl.ixdavia.payment.PaymentFormUtils;
import pl.ixdavia.payment.PaymentShipmentOption;

public class ShipmentMethodsView extends SimpleValueSectionView {

	private TextView mPickupAddressView;
	
	public ShipmentMethodsView(Context context) {
		super(context);
	}

	public ShipmentMethodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getTitleResource() {
		return R.string.shipmentMethod;
	}

	public final void showShipmentMethod(PaymentShipmentOption shipmentOption) {
		// For on-site pickup the pickup point name replaces the option name. This requires
		// getPickupInfo() to be non-null in that case.
		String name = shipmentOption.isOnSitePickup() ? shipmentOption.getPickupInfo().getPickupPointName() : shipmentOption.getName();
		setValueOrHide(PaymentFormUtils.formatLabel(name, shipmentOption.getCost()));
		if (shipmentOption.isOnSitePickup()) {
			PickupPointDetails pickupInfo = shipmentOption.getPickupInfo().getPickupDetails();
			mPickupAddressView.setText(PaymentFormUtils.formatPickupAddress(pickupInfo.getPickupPointAddress()));
			mPickupAddressView.setVisibility(View.VISIBLE);
		} else {
			// Hidden explicitly, so switching from a pickup option to another option clears the
			// old pickup address.
			mPickupAddressView.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void init() {
		super.init();
		
		// info layout created by SimpleValueSectionView with id 100
		LinearLayout rootLayout = (LinearLayout) findViewById(100);
		// The same dimension value is used for the top padding of the address text here and for
		// the section padding below.
		int margin = (int) getResources().getDimension(R.dimen.ui_default_margin);
		
		mPickupAddressView = new AppCompatTextView(context);
		mPickupAddressView.setPadding(0, margin, 0, 0);
		mPickupAddressView.setTextAppearance(context, R.style.Listings_FilterValue);
		mPickupAddressView.setVisibility(View.GONE);
		// Added after the title and value already inside the info layout, so it appears as the
		// last line under the value.
		rootLayout.addView(mPickupAddressView);

		margin = (int) getResources().getDimension(R.dimen.ui_default_margin);
		// The start side gets twice the margin. For example, a margin of 8px gives padding 16, 8,
		// 8, 8.
		setPadding(margin * 2, margin, margin, margin);
	}
	
	
}
