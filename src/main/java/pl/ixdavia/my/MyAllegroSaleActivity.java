/*
 * Hosts a SaleFragment for intents whose data authority is "sale", with a listener that opens the
 * chosen page through Navigator. The search action is checked only when the intent has data whose
 * authority is not "sale", and it is then passed to SearchHelper. onActivityResult treats code 0
 * with RESULT_OK as a finished login and code 1 as an image search result. The other lifecycle
 * methods forward to the activity helper and report analytics and app activation.
 */
package pl.ixdavia.my;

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
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.SearchHelper;

public class MyAllegroSaleActivity extends FragmentActivity implements SaleHost
{
	private ActivityDelegate activityHelper;
	private Handler mHandler;
	
	private SaleFragment		saleFragment;
	
	private String 				authority;
	
	// -----------------------------------------------------------------------
	// Activity Lifecycle
	// -----------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.default_fragment_container );
		activityHelper = new ActivityHelperImpl(this, 0, 1);
		activityHelper.setUp();
		// Must be set before getHandler is useful; it returns null earlier.
		mHandler = new Handler();

		handleIntent(getIntent());
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handleIntent(intent);
    }	

	private void handleIntent(Intent intent) 
	{
		Uri data = intent.getData();
		if (data != null)
		{
			authority = data.getAuthority();
			if (authority.equals("sale"))
			{
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// A new fragment is built for every matching intent, and replace discards the
				// previous one.
				saleFragment = new SaleFragment();
				// Its entries open their pages on the My Allegro screen.
				saleFragment.setListener(page -> Navigator.openMyAllegroSection(this, page));
				ft.replace(R.id.fragment_container, saleFragment);
				ft.commit();
			} 
			else if (Intent.ACTION_SEARCH.equals(intent.getAction()))
			{
				SearchHelper.search(this, intent.getStringExtra(SearchManager.QUERY));
			}
		}
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
	    super.onActivityResult(requestCode, resultCode, data);
	    // Code 0 is handled as the login result and code 1 as image search. Other codes and non-OK
	    // results do nothing.
	    if (requestCode == 0)
	    {
	    	if (resultCode == RESULT_OK)
			{
	    		activityHelper.getLoginController().onLoginStateChanged(LoginState.LOGGED_IN);	    		
			}
	    }
	    else if (requestCode == 1)
	    {
	    	if (resultCode == RESULT_OK)	    	
		    	new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
	    }
	    
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Only a first, non-repeated back press goes to the helper. Default handling runs when the
    	// helper returns false.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			if (activityHelper.onKeyDown(keyCode, event))
			{
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
    }
    
	@Override
	public boolean onSearchRequested()
	{
		// The menu is hidden before the search is shown, and the request is always reported as
		// handled.
		activityHelper.hideMenu();
		SearchHelper.showSearch(this);
		return true;
	}

    @Override
	protected void onPause()
	{
		activityHelper.onPause();
		super.onPause();
		
	}
	
	@Override
	protected void onResume()
	{
		activityHelper.onResume();
		super.onResume();
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Analytics.getInstance().stopSession();
	}

	
	@Override
	protected void onStart()
	{
		super.onStart();
		Analytics.getInstance().trackPageView(MyAllegroSaleActivity.this, "/MyAllegroSale");
	}

	// logic - host 
	@Override
	public final boolean isSearchEnabled() {
		// Always true for this host.
		return true;
	}

	@Override
	public final Handler getHandler() {
		return mHandler;
	}
}
