/*
 * Handles a topic checkbox changing: it disables that row in the view, then asks GcmRegistrar to
 * subscribe when the box is checked or to unsubscribe when it is unchecked. Each call's callback
 * carries the presenter, setting key and topic, so it can re-enable the row and record the result.
 */
package pl.ixdavia.settings;

import pl.ixdavia.gcm.GcmRegistrar;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.CheckboxListener;
import pl.ixdavia.settings.items.SettingAction;

final class SubscriptionToggleListener implements CheckboxListener {

    final PushSettingsPresenter presenter;

    final PushTopic subscriptionType;

    final SettingAction settingKey;

    SubscriptionToggleListener(PushSettingsPresenter presenter, PushTopic subscriptionType, SettingAction settingKey) {
        this.presenter = presenter;
        this.subscriptionType = subscriptionType;
        this.settingKey = settingKey;
    }

    @Override
    public void onCheckedChanged(boolean newValue) {
        // Disabling first stops further taps on this row until a callback re-enables it.
        presenter.settingsView.setSettingEnabled(settingKey, false);
        if (newValue) {
            new GcmRegistrar(presenter.activity).subscribe(
                    subscriptionType,
                    new SubscribeCallback(presenter, settingKey, subscriptionType)
            );
        } else {
            new GcmRegistrar(presenter.activity).unsubscribe(
                    subscriptionType,
                    new UnsubscribeCallback(presenter, settingKey, subscriptionType)
            );
        }
    }
}
