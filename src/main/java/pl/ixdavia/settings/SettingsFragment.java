/*
 * Shows the settings list and keeps it in step with login and push-registration broadcasts.
 * onAttach stores the activity and registers a SettingsReceiver, and onDetach unregisters it.
 * onCreateView builds the adapter and its items and hooks up the row-click listener, and onResume
 * refreshes the push switch from stored registration state. The receiver, listeners and tasks read
 * the package-level adapter and activity fields directly, so they rely on this lifecycle having
 * run. Push settings need a login: a logged-out user gets a login overlay first.
 */
package pl.ixdavia.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.GcmPreferences;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.SettingAction;
import pl.ixdavia.settings.items.SimpleSetting;
import pl.ixdavia.util.ActivityUtils;

/**
 * Fragment with settings.
 */
public final class SettingsFragment extends BaseFragment {

    /**
     * Extra set to true on the login request. onActivityResult reads it back to decide whether to
     * open push settings after login.
     */
    private static final String SETTINGS_LOGIN_REQUEST_BUNDLE_PARAM =
            "pl.ixdavia.settings.SettingsFragment_SETTINGS_LOGIN_REQUEST_BUNDLE_PARAM";

    SettingsAdapter adapter;
    /**
     * Set in onAttach and null before the first attach. Tasks and listeners in this package read
     * it directly.
     */
    Activity activity;

    private SettingsReceiver settingsReceiver;
    private Handler handler = new Handler();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so onAttach can run again on a new activity
        // while these fields persist.
        setRetainInstance(true);
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;

        // Drops any receiver still held so that only one is registered at a time.
        unregisterSettingsReceiver();
        settingsReceiver = new SettingsReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pl.ixdavia.login.LOGIN_RECEIVER");
        intentFilter.addAction("pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER");
        // SettingsReceiver handles both actions: a login rebuilds the items, and a completed
        // registration refreshes the push switch.
        this.activity.registerReceiver(settingsReceiver, intentFilter);
    }

    @Override
    public final void onDetach() {
        unregisterSettingsReceiver();
        super.onDetach();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.settings_fragment, container, false);

        // The adapter exists only from here on. SettingsReceiver checks it for null because
        // broadcasts can arrive between attach and view creation.
        adapter = new SettingsAdapter(activity);
        ListView settingsList = (ListView) rootView.findViewById(R.id.settingsList);
        settingsList.setAdapter(adapter);

        List<BaseSetting> items = buildSettingsItems();
        adapter.setItems(items);

        settingsList.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Push settings open only when the request code matches, the result is OK, data is present
        // and its extra is true. A missing extra counts as false.
        if (requestCode == 29203 && resultCode == Activity.RESULT_OK
                && data != null) {
            boolean openPushSettingsRequest = data.getBooleanExtra(SETTINGS_LOGIN_REQUEST_BUNDLE_PARAM, false);

            if (openPushSettingsRequest) {
                openPushSettings();
            }
        }
    }

    private void unregisterSettingsReceiver() {
        if (settingsReceiver != null) {
            activity.unregisterReceiver(settingsReceiver);
            settingsReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registration state may have changed while the fragment was paused, so the switch is
        // synced again on each resume.
        refreshPushSwitch();
    }

    /**
     * Checks the push switch when the stored preferences hold a device id and unchecks it
     * otherwise. The adapter must already exist.
     */
    final void refreshPushSwitch() {
        GcmPreferences preferences = new GcmPreferences(activity);
        boolean deviceId = preferences.hasDeviceId();
        adapter.setItemChecked(SettingAction.PUSH_MASTER_SWITCH, deviceId);

    }

    /**
     * Builds a fresh list in display order on each call. SettingsReceiver also calls it after a
     * login.
     */
    final List<BaseSetting> buildSettingsItems() {
        Context context = activity.getApplicationContext();
        List<BaseSetting> items = new LinkedList<>();
        items.add(new SimpleSetting(SettingAction.FACTORY_RESET, context.getString(R.string.factoryReset)));
        items.add(new SimpleSetting(SettingAction.RESET_RECENT_OFFERS, context
                .getString(R.string.clearRecentOffers)));

        AppConfigs.getFeaturesConfig();
        items.add(new SimpleSetting(SettingAction.RATE, context.getString(R.string.settingRateApp)));

        items.add(new SimpleSetting(SettingAction.ABOUT, context.getString(R.string.about)));
        items.add(new SimpleSetting(SettingAction.RULES, context.getString(R.string.settingsRules)));
        items.add(new SimpleSetting(SettingAction.LICENSES, context.getString(R.string.settingsOpensource)));

        return items;
    }

    /**
     * Logged-out users get a login overlay carrying the push-settings flag; logged-in users go
     * straight to PushSettingsActivity.
     */
    final void openPushSettings() {

        AccountManager manager = new AccountManager(activity);
        if (!manager.isLoggedIn()) {
            final Bundle extras = new Bundle();
            extras.putBoolean(SETTINGS_LOGIN_REQUEST_BUNDLE_PARAM, true);
            ActivityUtils.startLoginOverlay(activity, extras, 0);
        } else {
            final Intent intent = new Intent(activity, PushSettingsActivity.class);
            activity.startActivity(intent);
        }
    }

}
