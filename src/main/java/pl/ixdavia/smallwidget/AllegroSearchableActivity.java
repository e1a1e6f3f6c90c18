/*
 * Entry activity for searches from the home screen widget and for voice search results. The
 * "SearchClick" action opens the system search dialog. ACTION_SEARCH passes the query extra to
 * SearchHelper.search and finishes. The activity registers itself as the search manager's dismiss
 * listener, so closing the dialog also finishes it. onResume reports app activation to Facebook
 * app events.
 */
package pl.ixdavia.smallwidget;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.util.SearchHelper;

public class AllegroSearchableActivity extends Activity implements SearchManager.OnDismissListener {

	/**
	 * Other classes use only its class name, combined with their own package.
	 */
	public static final ComponentName searchComponent = new ComponentName(Allegro.class.getPackage().getName(),
			"pl.ixdavia.smallwidget.AllegroSearchableActivity");
	private static final String TAG = AllegroSearchableActivity.class.getSimpleName();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		// The intent must carry an action, because equals is called on it directly. Any other
		// action does nothing except register the dismiss listener.
		if (intent.getAction().equals("SearchClick")) {
			onSearchRequested();
		} else if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
			SearchHelper.search(this, intent.getStringExtra(SearchManager.QUERY));
			finish();
		}
		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchManager.setOnDismissListener(this);
	}

	@Override
	public void onDismiss() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
}
