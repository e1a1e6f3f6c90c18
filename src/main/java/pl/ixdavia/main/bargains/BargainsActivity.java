/*
 * Shows the bargains delivered in a "showBargains" URI intent. The intent carries a list of names,
 * and for each name a parcelable list of Bargain stored under that name as its extra key.
 * handleIntent flattens these into one list in which each BargainsHeaderItem is followed by its
 * BargainItems, then builds and loads a BargainsAdapter and puts a new BargainsFragment in the
 * container. getBargainsAdapter exposes that adapter through BargainsContainer.
 */
package pl.ixdavia.main.bargains;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.LinkedList;

import pl.ixdavia.comm.webapi.Bargain;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;
import pl.ixdavia.util.ViewMode;

/**
 * Shows the bargains passed in the intent, grouped under their names.
 */
public class BargainsActivity extends FragmentActivity implements BargainsContainer
{
	private ActivityDelegate activityHelper;
	private Handler mHandler;

    private BargainsAdapter bargainsAdapter;
    private ArrayList<String> bargainsNames;
	private BargainsFragment bargainsFragment;

	private String authority;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_fragment_container);

		activityHelper = new ActivityHelperImpl(this, 0, 1);
		activityHelper.init();

        mHandler = new Handler();

        Intent intent = getIntent();
        handleIntent(intent);

	}

	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if(uri != null){
			authority = uri.getAuthority();
			if(authority.equals("showBargains")){
                // Items follow the order of the names list; e.g. names [A, B] with 2 and 1
                // bargains give header A, two items, header B, one item.
                bargainsNames = intent.getStringArrayListExtra("bargainsNamesList");
                LinkedList bargainsItemList = new LinkedList();
                for(String offerName : bargainsNames){
                    // Each name also serves as the extra key for its own bargain list.
                    ArrayList<Bargain> bargains = intent.getParcelableArrayListExtra(offerName);
                    bargainsItemList.add(new BargainsHeaderItem(offerName));
                    for(Bargain bargain : bargains){
                        bargainsItemList.add(new BargainItem(bargain));
                    }
                }
                bargainsAdapter = new BargainsAdapter(this, mHandler, bargainsItemList, ViewMode.LIST_VIEW);
                bargainsAdapter.load();

				// The transaction uses replace, so each showBargains intent, including via
				// onNewIntent, puts a new fragment in place of the one in the container.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				bargainsFragment = new BargainsFragment();
				ft.replace(R.id.fragment_container, bargainsFragment);
				ft.commit();
			}
		}else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			SearchHelper.handleSearchIntent(this, intent.getStringExtra(SearchManager.QUERY));
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handled after the superclass: an OK result for request 0 marks the user as
		// logged in, and an OK result for request 1 hands the data to image search.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
			activityHelper.getLoginManager().setState(LoginState.LOGGED_IN);
        }else if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
        	ImageSearchHandler handler = new ImageSearchHandler(this, mHandler, false);
        	handler.handleResult(data, false);
        }
	}


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only on the first key-down and only when the helper can go
                // back; otherwise control falls through to the platform handling.
                if (event.getRepeatCount() == 0 && this.activityHelper.canGoBack())
                {
                    this.activityHelper.goBack();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


	@Override
	public boolean onSearchRequested() {
		activityHelper.goBack();
		SearchHelper.openSearch(this);
		return true;
	}

    @Override
    protected void onStop()
    {
    	super.onStop();
    	Analytics.getTracker().stopTracking();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Screen tracking runs from onStart until onStop.
        Analytics.getTracker().trackScreen(this, "/BargainsView");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports app activation to the app events logger on every resume.
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

	@Override
	public BargainsAdapter getBargainsAdapter() {
		return bargainsAdapter;
	}
}
