/*
 * Shows the push notification settings as a list: a master switch followed by one checkbox per
 * subscription topic. onAttach sets up the API client, the local subscription loader and a
 * broadcast receiver, and onCreateView builds the list from locally saved subscriptions. refresh
 * either asks the API for the list when a device id exists, or rebinds from local storage. Each
 * bind creates a fresh PushSettingsPresenter, whose listeners and callbacks reach back into this
 * fragment through the NotificationSettings methods.
 */
package pl.ixdavia.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.api.input.PushListNotificationsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.ListPushNotificationsMethod;
import pl.ixdavia.api.model.PushSubscription;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.BaseFragment;
import pl.ixdavia.gcm.GcmPreferences;
import pl.ixdavia.gcm.PushSettingsMapper;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.callback.NotificationSettings;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.SettingAction;

public final class PushSettingsFragment extends BaseFragment implements NotificationSettings {

    /**
     * Set in onAttach; the helpers, dialogs and receiver registration all use it, so they rely on
     * onAttach having run.
     */
    Activity activity;
    SettingsAdapter adapter;
    /**
     * Created with the fragment, so posted work runs on the thread that constructed it;
     * PushListCallback posts its rebind here.
     */
    Handler handler = new Handler();
    /**
     * Reads and writes the cached subscription list for the current user id. It is created in
     * onAttach, so onCreateView and refresh depend on onAttach running first.
     */
    PushSubscriptionLoader loader;

    private ApiClient apiClient;

    private BroadcastReceiver receiver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        apiClient = new ApiClientFactory().createApiClient(activity);
        loader = new PushSubscriptionLoader(
                this.activity.getApplicationContext(),
                new SubscriptionPreferences(
                        this.activity,
                        new AccountManager(this.activity).getUserId()
                )
        );
        // Drops any receiver this fragment still holds before creating a new one, so repeated
        // attaches don't leave several receivers registered.
        unregisterPushReceiver();
        receiver = new PushReceiver(PushSettingsFragment.this);
        IntentFilter intentFilter = new IntentFilter();
        // Only this registration-completed action is delivered; PushReceiver answers it by calling
        // refresh.
        intentFilter.addAction("pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER");
        this.activity.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDetach() {
        // Unregistering here stops the activity from delivering broadcasts to a detached fragment.
        unregisterPushReceiver();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.settings_push_fragment, container, false);
        // The adapter is created here, so bindSubscriptions, setSettingEnabled and uncheckSetting
        // need onCreateView to have run first.
        adapter = new SettingsAdapter(activity);
        ListView listView = (ListView) view.findViewById(R.id.settingsList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingItemClickListener(this));

        // Shows the locally cached list at once; no network call is made when the view is created.
        bindSubscriptions(loader.loadSubscriptions());

        // While a registration is still in progress, the master switch stays disabled, and
        // SettingItemClickListener ignores taps on a disabled switch.
        if (new GcmPreferences(activity).isRegistrationInProgress()) {
            adapter.setItemEnabled(SettingAction.PUSH_MASTER_SWITCH, false);
        }

        return view;
    }

    @Override
    public void refresh() {

        // With a device id, the list is fetched from the API and rebound later in
        // PushListCallback. Without one, the cached list is rebound directly.
        if (new GcmPreferences(activity).hasDeviceId()) {

            String deviceId = new GcmPreferences(activity).getDeviceId();

            ListPushNotificationsMethod method = new ListPushNotificationsMethod();
            method.setInput(new PushListNotificationsInput(deviceId));
            method.setCallback(new PushListCallback(PushSettingsFragment.this));
            apiClient.execute(method);

        } else {

            List<PushSubscription> pushes = loader.loadSubscriptions();
            bindSubscriptions(pushes);

        }
    }

    @Override
    public void setSettingEnabled(SettingAction settingKey, boolean enabled) {
        // Disabling the master switch also disables every topic checkbox that has a mapped
        // setting. Enabling it re-enables only the switch itself, so the checkboxes wait for the
        // next bind.
        if (SettingAction.PUSH_MASTER_SWITCH.equals(settingKey) && !enabled) {
            PushSettingsMapper settingsMapper = new PushSettingsMapper();
            for (PushTopic subscriptionType : PushTopic.values()) {
                SettingAction setting = settingsMapper.getSettingForType(subscriptionType);
                // Topics with no mapped setting have no row, so they are skipped.
                if (setting != null) {
                    adapter.setItemEnabled(setting, false);
                }
            }
        }
        adapter.setItemEnabled(settingKey, enabled);
    }

    @Override
    public void uncheckSetting(SettingAction settingKey) {
        adapter.setItemChecked(settingKey, false);
    }

    /**
     * Builds the rows through a new presenter seeded with whether a device id exists, so the
     * checkboxes are enabled only in that case. The master switch's checked state comes from the
     * same flag.
     */
    final void bindSubscriptions(List<PushSubscription> pushes) {
        GcmPreferences gcmPreferences = new GcmPreferences(activity);
        PushSettingsPresenter presenter = new PushSettingsPresenter(activity, this, gcmPreferences.hasDeviceId());
        List<BaseSetting> settingItems = presenter.buildSettingItems(pushes);
        adapter.setItems(settingItems);
        adapter.setItemChecked(SettingAction.PUSH_MASTER_SWITCH, gcmPreferences.hasDeviceId());
    }

    private void unregisterPushReceiver() {
        // The null check makes repeated calls from onAttach and onDetach harmless. Clearing the
        // field prevents a second unregister of the same receiver, which Android rejects with an
        // IllegalArgumentException.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
