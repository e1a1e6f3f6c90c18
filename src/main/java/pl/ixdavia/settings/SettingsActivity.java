/*
 * Hosts the settings fragment inside the app's common activity base and reports a settings screen
 * event each time the activity starts. The fragment is added only on a fresh create; on recreation
 * the fragment manager restores it. Incoming intents are ignored.
 */
package pl.ixdavia.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;

/**
 * Activity with settings.
 */
public class SettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Adding again after recreation would stack a second SettingsFragment over the restored
		// one, which is also retained across configuration changes.
		if (savedInstanceState == null) {
			/* we need a fragment for settings - one where we can handle activity onResume() */
			final SettingsFragment fragment = new SettingsFragment();
			final FragmentTransaction trans = getSupportFragmentManager()
					.beginTransaction();
			trans.add(R.id.fragment_container, fragment, "settingsFragment");
			trans.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back from another screen counts as a new view.
		TrackerFacade.track(AnalyticsEvents.builder()
				.setCategory(TrackingScreen.SETTINGS_SCREEN.toString())
				.setAction(EventType.SCREEN.toString())
				.build());
	}

	/**
	 * No intent data or extras are read.
	 */
	@Override
	protected final void handleIntent(final Intent intent) {
	}

	@Override
	protected final String getSource() {
		return "/SettingsView";
	}

	@Override
	protected final boolean canGoBack() {
		return true;
	}

	@Override
	protected final boolean isTopLevelScreen() {
		return false;
	}

	@NonNull
	@Override
	public final String getScreenName() {
		return TrackingScreen.SETTINGS_SCREEN.toString();
	}

}
