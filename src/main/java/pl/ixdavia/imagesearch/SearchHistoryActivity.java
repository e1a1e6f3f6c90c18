/*
 * Hosts the search-history screen. An intent whose data URI has authority searchHistory reads its
 * show parameter into showMode, installs a fresh HistoryFragment and initialises HistoryNavigator,
 * while an ACTION_SEARCH intent starts a search instead. Lifecycle, back-key and search-key events
 * go first to an ActivityHelperImpl delegate, and refreshHistory posts work to the handler created
 * in onCreate. Results from started activities are dispatched by request code in onActivityResult.
 */
package pl.ixdavia.imagesearch;

import android.app.NotificationManager;
import android.arch.lifecycle.LifecycleOwner;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.common.db.SearchHistoryDao;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class SearchHistoryActivity extends FragmentActivity implements HistoryListener, HandlerOwner,
	LifecycleOwner {
    private ActivityDelegate lifecycleDelegate;
    private Handler mHandler;
    private int showMode;
    private String authority;
    /**
     * Replaced by a new instance on every matching intent, including those arriving through
     * onNewIntent.
     */
    HistoryFragment historyFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.default_fragment_container);
	lifecycleDelegate = new ActivityHelperImpl(this, 0, 1);
	lifecycleDelegate.onCreate();
	mHandler = new Handler();
	handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(final Intent intent) {
	super.onNewIntent(intent);
	// setIntent first, so later getIntent calls see the latest intent.
	this.setIntent(intent);
	handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
	final Uri data = intent.getData();
	if (data != null) {
	    authority = data.getAuthority();
	    // A URI with any other authority does nothing, and the search branch is not tried.
	    if (authority.equals("searchHistory")) {
		// Integer.valueOf throws NumberFormatException when show is missing or not numeric.
		showMode = Integer.valueOf(data.getQueryParameter("show"));

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		historyFragment = new HistoryFragment();
		transaction.replace(R.id.fragment_container, historyFragment);
		transaction.commit();

		HistoryNavigator.init(this);
	    }
	} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	    SearchHelper.startSearch(this, intent.getStringExtra(SearchManager.QUERY));
	}
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Request code 0 with RESULT_OK reports a login to the delegate's listener; code 1 with
	// RESULT_OK hands the returned data to a new ImageSearchHandler; any other combination is
	// ignored.
	if (requestCode == 0 && resultCode == RESULT_OK) {
	    lifecycleDelegate.getLoginListener().onLoginResult(LoginState.LOGGED_IN);
	} else if (requestCode == 1 && resultCode == RESULT_OK) {
	    final ImageSearchHandler imageSearchHandler = new ImageSearchHandler(this, mHandler, false);
	    imageSearchHandler.handleResult(data, false);
	}
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	// Only a first, non-repeated back press goes to the delegate; if it returns true the key is
	// consumed, otherwise normal handling runs.
	if (!(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && lifecycleDelegate.onKeyDown(
		keyCode, event))) {
	    return super.onKeyDown(keyCode, event);
	}
	return true;
    }

    @Override
    public boolean onSearchRequested() {
	lifecycleDelegate.onSearchRequested();
	SearchHelper.openSearch(this);
	return true;
    }

    @Override
    protected void onPause() {
	// The delegate is notified before super here and in onResume.
	lifecycleDelegate.onPause();
	super.onPause();
    }

    @Override
    protected void onResume() {
	lifecycleDelegate.onResume();
	super.onResume();

	AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));

	((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);

	SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);
	// Reads column 0 of every history row as a long, then closes both the cursor and the DAO.
	final Cursor cursor = searchHistoryDao.queryAll();
	final List ids = new ArrayList();
	while (cursor.moveToNext()) {
	    ids.add(Long.valueOf(cursor.getLong(0)));
	}
	cursor.close();
	searchHistoryDao.close();
    }

    public final void refreshHistory() {
	// HistoryRefreshTask runs later on the thread that created mHandler in onCreate.
	getHandler().post(new HistoryRefreshTask(this));
    }

    @Override
    protected void onStop() {
	super.onStop();
	Analytics.getInstance();
	Analytics.stop();
    }

    @Override
    protected void onStart() {
	super.onStart();
	Analytics.getInstance().trackPageView(this, "/History");
    }

    @Override
    public final Handler getHandler() {
	return mHandler;
    }

    @Override
    public final int getShowMode() {
	return showMode;
    }
}
