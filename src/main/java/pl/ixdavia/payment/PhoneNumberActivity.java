/*
 * Runs the phone-number step of payment. A "phoneNumber" deep link carries the chosen number as an
 * extra, and a PhoneNumberFragment placed in the container reads it back through
 * getSelectedPhoneNumber. Intents without data are only checked for a search action. Results from
 * launched activities are routed by request code: 0 marks the user logged in on success, and 1
 * hands an image search result to ImageSearchHandler.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cz.aukro.R;

import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.login.LoginStatusListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class PhoneNumberActivity extends FragmentActivity implements
		LoginStatusListener, PhoneNumberSource {

	private String selectedPhoneNumber;
	private ActivityHelperImpl keyHandler;
	/**
	 * Created in onCreate and passed to ImageSearchHandler so it can post work to the main thread.
	 */
	private Handler mHandler;
	private PhoneNumberFragment phoneNumberFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.default_fragment_container);

		keyHandler = new ActivityHelperImpl(this, 0, 1);
		keyHandler.init();

		mHandler = new Handler();

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent.
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			String authority = data.getAuthority();
			// Only the phoneNumber authority is handled; each matching intent replaces the number
			// and the fragment.
			if (authority.equals("phoneNumber")) {
				// Null if the extra is absent, and getSelectedPhoneNumber then returns null.
				selectedPhoneNumber = intent.getStringExtra("phoneNumberSelected");

				// Each matching intent puts a new PhoneNumberFragment in place of any in the container.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				phoneNumberFragment = new PhoneNumberFragment();
				ft.replace(R.id.fragment_container, phoneNumberFragment);
				ft.commit();
			}
		} else {
			final String action = intent.getAction();
			if (Intent.ACTION_SEARCH.equals(action)) {
				SearchHelper.performSearch(this, intent.getStringExtra(SearchManager.QUERY));
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the login result and 1 is the image search result; other codes only
		// reach super.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				// Only RESULT_OK changes the login state; a cancelled login leaves it as it was.
				keyHandler.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the payment screen, back has no confirmation here: if keyHandler does not consume
		// it, the default behaviour runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (keyHandler.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onSearchRequested() {
		keyHandler.hideSearch();
		SearchHelper.openSearch(this);
		return true;
	}

	@Override
	protected void onPause() {
		// keyHandler is paused before the activity's own pause.
		keyHandler.onPause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
	
	@Override
	protected void onStop() {
	   super.onStop();
	   
	    // Only dispatch sends the queued analytics; the tracker fetched here is not used.
	    Analytics.getTracker();
	    Analytics.dispatch();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();

	    Analytics.getTracker().trackScreen(this, "/PaymentPhoneNumber");
	 
	}

	@Override
	public final String getSelectedPhoneNumber() {
		return selectedPhoneNumber;
	}

	@Override
	public final void onLoginStatusChanged(LoginState loginStatus) {
		// Only LOGGED_OUT reacts, by opening the login screen.
		if (loginStatus == LoginState.LOGGED_OUT) {
			SearchHelper.openLogin(this);
		}
	}
}
