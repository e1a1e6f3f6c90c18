/*
 * Shows an offer's shipping and payment details. A URI with the authority "showShipmentOptions"
 * makes it collect two kinds of values. Vat-invoice, city and country come from the URI query.
 * Shipment and payment options, post info, seller-paid cost and shipping-abroad come from intent
 * extras. It then swaps a new ShipmentFragment into the container, and the ShipmentView getters
 * expose the collected values. A data-less search intent is handed to SearchHelper. An
 * ActivityHelperImpl delegate, set up in onCreate before the intent is read, handles pause,
 * resume, back-key and search calls. Request codes 0 and 1 with RESULT_OK update the login state
 * or pass the data to ImageSearchHandler.
 */
package pl.ixdavia.offer.shipment;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.PaymentOptions;
import pl.ixdavia.comm.webapi.ShipmentOptionsExtra;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class ShipmentActivity extends FragmentActivity implements ShipmentView {

	private ActivityDelegate controller;
	private ShipmentFragment shipmentFragment;
	private String authority;
	/**
	 * This is read from a Serializable extra, and it stays null when that extra is absent.
	 */
	private ShipmentOptionsExtra shipmentOptions;
	private PaymentOptions paymentOptions;
	/**
	 * This comes from the URI query string rather than from an extra, unlike the other boolean
	 * flags.
	 */
	private boolean vatInvoice;
	private String postInfo;
	private Handler mHandler;
	private String city;
	private int countryId;
	private boolean costHandledBySeller;
	private boolean shippingAbroad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_fragment_container);
		controller = new ActivityHelperImpl(this, 0, 1);
		controller.init();
		
		mHandler = new Handler();

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// must store the new intent unless getIntent() will return the old one
		handleIntent(intent);
	}
	
	private void handleIntent(Intent intent) {
		Uri data = intent.getData();
		// A URI takes precedence over the search action, and an authority other than
		// "showShipmentOptions" leaves all fields untouched.
		if (data != null) {
			FragmentTransaction trans;
			authority = data.getAuthority();
			if (authority.equals("showShipmentOptions")) {
				// The casts throw ClassCastException if an extra holds another Serializable type.
				// A missing extra yields null.
				shipmentOptions = (ShipmentOptionsExtra)intent.getSerializableExtra("shipmentOptions");
				paymentOptions = (PaymentOptions)intent.getSerializableExtra("paymentOptions");
				// parseBoolean returns true only for "true" in any letter case. A missing
				// parameter, "1" or "yes" all give false.
				vatInvoice = Boolean.parseBoolean(data.getQueryParameter("vatInvoice"));
				postInfo = intent.getStringExtra("postInfo");
				// A missing extra for either flag defaults to false.
				costHandledBySeller = intent.getBooleanExtra("costHandledBySeller", false);
				shippingAbroad = intent.getBooleanExtra("shippingAbroad", false);
				// The city may be null when the query has no "city" parameter.
				city = data.getQueryParameter("city");
				// countryId is required. A missing or non-numeric value makes parseInt throw
				// NumberFormatException, so "countryId=203" stores 203.
				countryId = Integer.parseInt(data.getQueryParameter("countryId"));
				trans = getSupportFragmentManager().beginTransaction();
				shipmentFragment = new ShipmentFragment();
				// Replacing the fragment ensures that a repeated intent through onNewIntent leaves
				// only the newest ShipmentFragment shown.
				trans.replace(R.id.fragment_container, shipmentFragment);
				trans.commit();
			}
		// handles other action as well, mainly intent which starts search action
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			SearchHelper.startSearch(this, intent.getStringExtra(SearchManager.QUERY));
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0 && resultCode == RESULT_OK) {
			// Only request code 0 with RESULT_OK marks the user logged in, and any other outcome
			// leaves the login state as it was.
			controller.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held-down back key (repeat count above 0) bypasses the delegate and goes straight to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && controller.onKeyDown(keyCode, event)){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onSearchRequested() {
		controller.prepareSearch();
		SearchHelper.openSearch(this);
		return true;
	}
	
	@Override
	protected void onPause() {
		controller.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		controller.onResume();
		super.onResume();
		
		// The Facebook SDK is told the app was activated on every resume, using the app id from
		// resources.
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getTracker();
		Analytics.flush();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The "/Shipment" screen is recorded on every start of the activity.
		Analytics.getTracker().trackScreen(this, "/Shipment");
	}
	
    // implements
	// ------------------------------------------------------------------------
	
	@Override
	public final ShipmentOptionsExtra getShipmentOptions() {
		return shipmentOptions;
	}

	@Override
	public final PaymentOptions getPaymentOptions() {
		return paymentOptions;
	}

	@Override
	public final boolean isVatInvoice() {
		// This is false until a showShipmentOptions intent is handled, and also whenever the query
		// value is anything but "true".
		return vatInvoice;
	}

	@Override
	public final String getPostInfo() {
		return postInfo;
	}

	@Override
	public final String getCity() {
		return city;
	}

	@Override
	public final int getCountryId() {
		return countryId;
	}

	@Override
	public final boolean isCostHandledBySeller() {
		return costHandledBySeller;
	}

	@Override
	public final boolean isShippingAbroad() {
		return shippingAbroad;
	}

}
