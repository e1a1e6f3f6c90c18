/*
 * Overlay screen that hosts ShipmentAddressesFragment and serves it, through the
 * ShipmentAddressesArguments getters, three values: the preselected address, the buyer addresses
 * taken from the intent's payment form, and an AddressStorage chosen by the intent URI's
 * authority. Both onCreate and restoreState fill these fields from the launching intent. If the
 * intent has no data or has an unsupported authority, the fields stay null. Logging out sends the
 * user to the home screen in a new task.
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
import pl.ixdavia.util.Navigator;

/**
 * Activity that holds fragment containing shipment addresses data.
 */
public class ShipmentAddressesActivity extends BaseOverlayActivity implements ModuleEventListener, ShipmentAddressesArguments {

	private ShipmentAddressesFragment addressesFragment;
	private AddressStorage addressStorage;
	private Address address;
	private List<Address> buyerAddresses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected final void loadInitialState() {
		addressesFragment = new ShipmentAddressesFragment();
		replaceFragment(addressesFragment);
	}

	@Override
	protected final void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// These fields are not written to the Bundle by this class, so on restore they are rebuilt
		// from the launching intent.
		handleIntent(getIntent());
	}

	@Override
	protected final void onFragmentReady(Fragment fragment) {
		super.onFragmentReady(fragment);
		// Keeps addressesFragment pointing at the fragment that the base class reports as ready,
		// because onBackPressed calls into it.
		this.addressesFragment = (ShipmentAddressesFragment) fragment;
	}

	@Override
	public void onBackPressed() {
		// Give fragment a chance to react
		final boolean shouldHandle = addressesFragment.handleBackPressed();

		// The activity's default back handling runs only when the fragment returns true; false
		// keeps this screen open.
		if (shouldHandle) {
			super.onBackPressed();
		}
	}

	@Override
	public final List<Address> getBuyerAddresses() {
		return buyerAddresses;
	}

	@Override
	public final Address getAddress() {
		return address;
	}

	@Override
	public final AddressStorage getAddressSelection() {
		return addressStorage;
	}

	@Override
	public final void onEvent(LoginState loginState) {
		if (loginState == LoginState.LOGGED_OUT) {
			Navigator.startHomeNewTask(this);
		}
	}

	@Override
	protected final String getSource() {
		return "/PaymentShipmentAddresses";
	}

	/**
	 * Checks if intent contains data with a supported authority and if it does, then sets
	 * address storage associated with that authority and buyer and shipment addresses.
	 * <p>
	 * Note that it has side effects.
	 */
	private void handleIntent(final Intent intent) {
		final Uri data = intent.getData();
		if (data == null) {
			return;
		}

		final String authority = data.getAuthority();
		if (!"shipmentAddresses".equals(authority) && !"vatAddresses".equals(authority)) {
			return;
		}

		address = (Address) intent.getSerializableExtra("shipmentAddressSelected");
		buyerAddresses = ((PaymentForm) intent.getSerializableExtra("payForm")).getBuyerAddresses();

		// Each authority gets its own AddressStorage subclass, built on the application context
		// rather than on the activity.
		switch (authority) {
			case "shipmentAddresses":
				addressStorage = new ManualShippingAddressPreferencesFactory(getApplicationContext());
				break;
			case "vatAddresses":
				addressStorage = new ManualVatAddressPreferencesFactory(getApplicationContext());
				break;
			default:
				throw new IllegalArgumentException("Address type is unknown.");
		}
	}
}
