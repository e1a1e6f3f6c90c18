/*
 * Shows an offer's bids screen. On creation and on each new intent it reads a URI with the
 * authority "showBids", keeps the referrer, country id and quantity type from it, and puts a new
 * BidsFragment into the container. The BidsView getters hand those kept values out. An intent with
 * no data but with the search action goes to SearchHelper instead. An ActivityHelperImpl delegate
 * is created before the first intent is handled, and it receives the pause, resume, back-key and
 * search calls.
 */
package pl.ixdavia.offer.bids;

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

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class OfferBidsActivity extends FragmentActivity implements BidsView {

	private ActivityDelegate controller;
	private BidsFragment bidsFragment;
	private String authority;
	private String referrer;
	private Handler mHandler;
	private int countryId;
	private int quantityType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_fragment_container);
		// The numbers 0 and 1 here are the same values that onActivityResult tests as request
		// codes for login and image search.
		controller = new ActivityHelperImpl(this, 0, 1);
		controller.init();
		
		// It is created on the main thread before handleIntent runs, so getHandler() returns
		// non-null once onCreate has finished.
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
		// A URI takes priority, so the search branch is skipped even when the action is
		// ACTION_SEARCH. An authority other than "showBids" does nothing at all.
		if (data != null) {
			FragmentTransaction trans;
			authority = data.getAuthority();
			if (authority.equals("showBids")) {
				referrer = SearchHelper.extractReferrer(data);
				// Both parameters must be present as decimal integers, or parseInt throws
				// NumberFormatException. For example, "?countryId=56&quantityType=1" stores 56 and
				// 1.
				countryId = Integer.parseInt(data.getQueryParameter("countryId"));
				quantityType = Integer.parseInt(data.getQueryParameter("quantityType"));
				trans = getSupportFragmentManager().beginTransaction();
				bidsFragment = new BidsFragment();
				// The call is replace, not add, so a later showBids intent that arrives through
				// onNewIntent swaps out the old fragment instead of stacking another one.
				trans.replace(R.id.fragment_container, bidsFragment);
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
			controller.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press (repeat count 0) is offered to the delegate, and only a true
		// answer from it consumes the event. Every other key event falls through to the default
		// handling.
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
	protected void onStop() {
		super.onStop();
		Analytics.getTracker();
		Analytics.flush();
	}
	
	@Override
	protected void onResume() {
		controller.onResume();
		super.onResume();
		
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getTracker().trackScreen(this, "/OfferBids");
	}
	
    // implements
	// ------------------------------------------------------------------------
	
    @Override
	public final Handler getHandler() {
		return mHandler;
	}

    @Override
	public final String getOfferReferrer() {
		// This stays null until a showBids intent has been handled, and countryId and quantityType
		// read 0 until then.
		return referrer;
	}

    @Override
	public final boolean isHideNavigation() {
		return false;
	}

	@Override
	public final int getCountryId() {
		return countryId;
	}

	@Override
	public final int getQuantityType() {
		return quantityType;
	}

}
