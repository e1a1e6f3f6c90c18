/*
 * Overlay screen that hosts ShipmentMethodFragment and feeds it, through the
 * ShipmentMethodArguments getters, values copied from a "shipmentMethod" intent: the sellers, the
 * selected seller id, the current shipment option and the selected address. handleIntent runs on
 * both creation and restore, so these values always come from the launching intent. Activity
 * results are forwarded to the fragment, and logging out opens the home screen in a new task.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.util.Navigator;

/**
 * Activity hosting fragment presenting shipment methods panel for payment.
 */
public class ShipmentMethodsActivity extends BaseOverlayActivity implements ModuleEventListener,
		ShipmentMethodArguments {

	private ShipmentMethodFragment methodsFragment;
	private List<PaymentFormSeller> sellers;
	private String sellerId;
	private PaymentShipmentOption shipmentMethod;
	private Address selectedAddress;
	private boolean hasPromotions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected final void loadInitialState() {
		methodsFragment = new ShipmentMethodFragment();
		replaceFragment(methodsFragment);
	}

	@Override
	protected final void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// Nothing is read back from the Bundle here; the fields are recomputed from the same
		// intent as on first creation.
		handleIntent(getIntent());
	}

	@Override
	protected final void onFragmentReady(Fragment fragment) {
		super.onFragmentReady(fragment);
		// Swaps in the fragment instance that the base class reports as ready, so onActivityResult
		// forwards to the one actually attached.
		this.methodsFragment = (ShipmentMethodFragment) fragment;
	}

	@Override
	public final PaymentShipmentOption getSelectedShipment() {
		return shipmentMethod;
	}

	@Override
	public final List<PaymentFormSeller> getSellers() {
		return sellers;
	}

	@Override
	public final String getSelectedSellerId() {
		return sellerId;
	}

	@Override
	public final Address getSelectedAddress() {
		return selectedAddress;
	}

	@Override
	public final boolean isDiscountInfoVisible() {
		// Returns the flag computed in handleIntent; it stays false when the intent lacked the
		// "shipmentMethod" authority.
		return hasPromotions;
	}

	@Override
	public final void onEvent(LoginState loginState) {
		if (loginState == LoginState.LOGGED_OUT) {
			Navigator.startHomeNewTask(this);
		}
	}

	@Override
	protected final String getSource() {
		return "/PaymentShipmentMethod";
	}

	/**
	 * Saves payment form and other data from intent. The intent's data
	 * should have "shipmentMethod" authority.
	 */
	private void handleIntent(final Intent intent) {
		Uri data = intent.getData();
		if (data == null) {
			return;
		}

		String authority = data.getAuthority();
		// Any other authority leaves every field at its default, so the getters return null and
		// false.
		if ("shipmentMethod".equals(authority)) {
			final PaymentForm payForm = (PaymentForm) intent.getSerializableExtra("payForm");
			sellers = payForm.getSellers();
			sellerId = intent.getStringExtra("sellerId");
			shipmentMethod = (PaymentShipmentOption) intent.getSerializableExtra("shipmentMethod");
			selectedAddress = (Address) intent.getSerializableExtra("shipmentAddressSelected");

			final int discountSize = payForm.getDiscounts().getDiscounts().size();
			final int couponSize = payForm.getCoupons().getVariants().size();
			// Either kind of promotion turns the flag on: 0 discounts and 2 coupon variants give 2
			// > 0, which is true. Only when both lists are empty is the flag false.
			hasPromotions = (discountSize + couponSize) > 0;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that arrives before any fragment is set is handled only by the base class.
		if (methodsFragment != null) {
			methodsFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
