/*
 * Builds the settings rows and holds the state shared by the listeners and callbacks created for
 * them: the activity, the view to update, the master switch state and a Handler. buildSettingItems
 * puts the master switch first and adds a checkbox for each subscription whose topic maps to a
 * setting. applySettingState and scheduleRefresh post view updates to the handler, so registrar
 * callbacks reach the view on the handler's thread.
 */
package pl.ixdavia.settings;

import android.app.Activity;
import android.os.Handler;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.model.PushSubscription;
import pl.ixdavia.gcm.PushSettingsMapper;
import pl.ixdavia.gcm.callback.NotificationSettings;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.CheckboxSetting;
import pl.ixdavia.settings.items.SettingAction;
import pl.ixdavia.settings.items.SwitchSetting;

public class PushSettingsPresenter {
    private static final String TAG = PushSettingsPresenter.class.getSimpleName();
    Activity activity;
    NotificationSettings settingsView;
    /**
     * Sets the enabled state of every checkbox built afterwards. It is seeded from whether a
     * device id exists and updated by MasterSwitchListener.
     */
    boolean masterSwitchOn;
    /**
     * Bound to the thread that creates the presenter; every runnable posted by the callbacks runs
     * there.
     */
    Handler handler = new Handler();

    public PushSettingsPresenter(Activity activity, NotificationSettings pushSettingsView, boolean masterSwitchActive) {
        this.activity = activity;
        this.settingsView = pushSettingsView;
        this.masterSwitchOn = masterSwitchActive;
    }

    public final List<BaseSetting> buildSettingItems(List<PushSubscription> pushSubscriptions) {
        List<BaseSetting> settings = new LinkedList<>();

        settings.add(new SwitchSetting(
                SettingAction.PUSH_MASTER_SWITCH,
                activity.getString(R.string.settingPushNotifications),
                activity.getString(R.string.settingPushSubtitle),
                new MasterSwitchListener(this),
                true
        ));

        // Rows follow the input order. For example, three subscriptions where one topic has no
        // mapped setting give three rows: the switch plus two checkboxes.
        for(PushSubscription pushSubscription : pushSubscriptions) {

            PushTopic subscriptionType = PushTopic.fromValue(pushSubscription.getId());
            SettingAction key = new PushSettingsMapper().getSettingForType(subscriptionType);
            // A topic with no mapped setting produces no row.
            if (key == null) {
                new StringBuilder("Unknown subscription type: ").append(pushSubscription.getId());
                continue;
            }
            CheckboxSetting checkboxSetting = new CheckboxSetting(
                    key,
                    pushSubscription.getTitle(),
                    null,
                    new SubscriptionToggleListener(this, subscriptionType, key)
            );
            if (pushSubscription.isSubscribed()) {
                checkboxSetting.setChecked(true);
            }
            // While the master switch is off, the checkboxes stay visible but disabled, and
            // SettingItemClickListener shows a hint instead of toggling them.
            checkboxSetting.setEnabled(masterSwitchOn);
            settings.add(checkboxSetting);
        }

        return settings;
    }

    final void applySettingState(SettingAction masterSwitch) {
        // Posting makes the change run on the handler's thread, whichever thread calls this.
        handler.post(new SettingStateRunnable(this, masterSwitch));
        // uncheck setting
    }

    final void scheduleRefresh() {
        // Used after register, unregister and a failed register, so the master switch, which
        // MasterSwitchListener disabled, can be toggled again.
        handler.post(new EnableMasterSwitchRunnable(this));
        // enable master switch
    }
}
