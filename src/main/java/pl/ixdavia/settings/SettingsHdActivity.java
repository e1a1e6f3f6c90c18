/*
 * Standalone settings screen with its own layout. It hosts SettingsFragment in a container and
 * closes when its border view is tapped. It reports a screen view on each start and flushes
 * analytics on each stop.
 */
package pl.ixdavia.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;

public class SettingsHdActivity extends FragmentActivity {

    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_hd_activity);

        // Only a fresh create adds the fragment. After recreation the existing one is fetched from
        // the container, so it is not added twice.
        if (savedInstanceState == null) {
            settingsFragment = new SettingsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, settingsFragment);
            fragmentTransaction.commit();
        } else {
            settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        findViewById(R.id.border).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().trackScreen("/SettingsView");
    }

    @Override
    protected void onStop() {
        // Pending analytics events are flushed each time the screen stops, before the superclass
        // stop runs.
        AnalyticsManager.getInstance().flushAll();
        super.onStop();
    }
}
