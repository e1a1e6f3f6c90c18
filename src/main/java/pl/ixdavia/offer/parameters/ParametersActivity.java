/*
 * Shows an offer's parameter list. A URI with the authority "showParameters" makes it store the
 * referrer from the URI, plus a description and a parameter list from the intent extras. It then
 * puts a new ParametersFragment into the container, and the ParametersView getters serve those
 * stored values. A data-less search intent is passed to SearchHelper. Lifecycle, back-key and
 * search calls go through an ActivityHelperImpl delegate that is built before the first intent is
 * handled. Results with request code 0 or 1 and RESULT_OK either mark the user logged in or pass
 * the data to ImageSearchHandler.
 */
package pl.ixdavia.offer.parameters;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class ParametersActivity extends FragmentActivity implements ParametersView {

	private ActivityDelegate controller;
	private ParametersFragment parametersFragment;
	private String authority;
	private String description;
	/**
	 * This is a raw List, filled in handleIntent with the Parcelable elements from the
	 * "parameters" extra.
	 */
	private List parameters;
	private String referrer;
	private Handler mHandler;
	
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
		if (data != null) {
			FragmentTransaction trans;
			authority = data.getAuthority();
			// The authority must be present, because a URI without one makes equals be called on
			// null.
			if (authority.equals("showParameters")) {
				referrer = SearchHelper.extractReferrer(data);
				// The description comes from an extra, not from the URI, so it is null when the
				// sender omits it.
				description = intent.getStringExtra("description");
				ArrayList<Parcelable> par = intent.getParcelableArrayListExtra("parameters");
				// A missing extra gives an empty list instead of null, so getParameters returns a
				// list once a showParameters intent has been handled. With 3 parcelables, the new
				// list gets those 3 elements in the same order.
				if(par!=null){
					// Setting the capacity to the source size means the list never has to grow
					// while the loop adds the elements.
					parameters = new ArrayList(par.size()); 
					for(int i=0;i<par.size();i++){
						parameters.add(par.get(i));
					}
				}else{
					parameters = new ArrayList();
				}
				trans = getSupportFragmentManager().beginTransaction();
				parametersFragment = new ParametersFragment();
				// The fragment is replaced rather than added, so each new showParameters intent
				// leaves exactly one ParametersFragment in the container.
				trans.replace(R.id.fragment_container, parametersFragment);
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
			// A cancelled login or image pick (any code other than RESULT_OK) changes nothing.
			controller.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && controller.onKeyDown(keyCode, event)){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onSearchRequested() {
		// The delegate is prepared first, and then the search UI opens. Returning true tells the
		// system the request was handled here.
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
		// The "/Parameters" screen is recorded on every onStart, including when the user comes
		// back from another activity.
		Analytics.getTracker().trackScreen(this, "/Parameters");
	}
	
    // implements
	// ------------------------------------------------------------------------
	
    @Override
	public final String getOfferReferrer() {
		return referrer;
	}

    @Override
	public final String getDescription() {
		return description;
	}

	@Override
	public final List getParameters() {
		return parameters;
	}

}
