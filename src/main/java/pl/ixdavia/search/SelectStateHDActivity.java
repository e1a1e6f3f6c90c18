/*
 * Shows a single-choice list of states passed in the intent and checks the one matching the
 * selectedStateId URI parameter. Clicks on the list, the exit view and the layout go to separate
 * listener objects. The layout is rebuilt and the intent reapplied on configuration changes, while
 * new intents reapply the intent to the current views.
 */
package pl.ixdavia.search;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cz.aukro.R;

import pl.ixdavia.util.Analytics;

/**
 * Activity for selecting a state from a list.
 */
public class SelectStateHDActivity extends ListActivity {
	private String authority;
	private int selectedStateId;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.select_state_hd);
		applyIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		applyIntent(intent);
	}

	/**
	 * Does nothing without URI data or for an authority other than selectState. The statesIds and
	 * statesNames extras are parallel arrays: row i shows statesNames[i] and stands for
	 * statesIds[i]. Integer.parseInt throws NumberFormatException when the parameter is missing or
	 * not a number.
	 */
	private void applyIntent(Intent intent) {
		final Uri data = intent.getData();

		if (data == null) {
			return;
		}

		authority = data.getAuthority();
		if (authority.equals("selectState")) {
			final StateClickListener stateClickListener = new StateClickListener(
					this);
			((ImageView) findViewById(R.id.exit))
					.setOnClickListener(stateClickListener);
			findViewById(R.id.selectStateLayout).setOnClickListener(
					stateClickListener);

			selectedStateId = Integer.parseInt(data
					.getQueryParameter("selectedStateId"));
			final int[] statesIds = intent.getIntArrayExtra("statesIds");
			final String[] statesNames = intent
					.getStringArrayExtra("statesNames");

			setListAdapter(new ArrayAdapter<String>(this, R.layout.state_row,
					statesNames));
			final ListView listView = getListView();

			// The last matching id wins, and with no match the first row is checked; for example,
			// ids {3, 7, 9} with selected id 7 check row 1.
			int checkedPosition = 0;
			for (int i = 0; i < statesIds.length; i++) {
				if (selectedStateId == statesIds[i]) {
					checkedPosition = i;
				}
			}

			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setItemChecked(checkedPosition, true);
			listView.setOnItemClickListener(new StateItemClickListener(this,
					statesIds, statesNames));
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reloading the layout discards the old views, so the listeners and adapter are reapplied
		// from the current intent.
		setContentView(R.layout.select_state_hd);
		applyIntent(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();

		com.facebook.AppEventsLogger.activateApp(getApplicationContext(),
				getString(R.string.facebookAppId));
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getInstance().trackPage(this, "/SelectStateHD", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getInstance();
		Analytics.stopSession();
	}
}
