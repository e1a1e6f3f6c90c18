/*
 * Section row that shows a formatted shipment address. It keeps the last Address passed so that
 * callers can read it back.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;

import cz.aukro.R;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.payment.PaymentFormUtils;

public class ShipmentAddressView extends SimpleValueSectionView {

	private Address address;

	public ShipmentAddressView(Context context) {
		super(context);
	}

	public ShipmentAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getTitleResource() {
		return R.string.shipmentAddress;
	}
	
	/**
	 * Passing an empty title hides the title row. The value row is hidden as well if formatAddress
	 * returns an empty string.
	 */
	public final void showAddress(Address address) {
		this.address = address;
		setTitleOrHide("");
		setValueOrHide(PaymentFormUtils.formatAddress(address));
	}
	
	public final Address getAddress() {
		return address;
	}
}
