/*
 * Shows a seller's description. A URI with the authority "showDescription" makes it keep the
 * referrer and the "description" extra. It also builds a UserDescriptionFragment from the whole
 * incoming intent and swaps that fragment into the container. getDescription gives back the kept
 * text. An intent with no data but with the search action starts a search through SearchHelper.
 * The ActivityHelperImpl delegate, built and initialised in onCreate before the intent is read,
 * gets pause, resume, back-key and search-preparation calls. Results with code 0 or 1 and
 * RESULT_OK set the logged-in state or go to ImageSearchHandler.
 */
package pl.ixdavia.offer.parameters;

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
import pl.ixdavia.android.buyers.offers.parameters.UserDescriptionFragment;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class UserDescriptionActivity extends FragmentActivity implements UserDescriptionView {

	private ActivityDelegate controller;
	private UserDescriptionFragment descriptionFragment;
	private String authority;
	private String description;
 	private String referrer;
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_fragment_container);
		// The values 0 and 1 match the request codes that onActivityResult branches on.
		controller = new ActivityHelperImpl(this, 0, 1);
		controller.init();

		
		mHandler = new Handler();
		
		// This runs after setContentView, so fragment_container exists when the transaction below
		// replaces its content.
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
		// When the intent has a URI, an action of ACTION_SEARCH is never examined, and any
		// authority other than "showDescription" is ignored.
		if (data != null) {
			FragmentTransaction trans;
			authority = data.getAuthority();
			if (authority.equals("showDescription")) {
				referrer = SearchHelper.extractReferrer(data);
				// This is stored for getDescription separately from the fragment, which receives
				// the full intent and reads its own arguments.
				description = intent.getStringExtra("description");
				trans = getSupportFragmentManager().beginTransaction();
				// Passing the whole intent lets the fragment see the same extras as this activity,
				// not only the description.
				descriptionFragment = UserDescriptionFragment.fromIntent(intent);
				trans.replace(R.id.fragment_container, descriptionFragment);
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
		// The delegate is asked only for a non-repeated back press, and the event is consumed only
		// if the delegate returns true.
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
		// The "/UserDescription" screen is recorded each time the activity becomes visible.
		Analytics.getTracker().trackScreen(this, "/UserDescription");
	}
	
    // implements
	// ------------------------------------------------------------------------

	@Override
	public final String getDescription() {
		return description;
	}
}
